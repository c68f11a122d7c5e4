package com.dravedor.loandebt.data.comment;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.prefs.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**<p> История недавно введенных заметок оплат,
 * загружается из настроек приложения
 * и сохраняется обратно
 * при любом изменении содержимого */
final public class CommentHistory implements CommentHistoryStore {
	/**
	 * <p> Максимальный размер списка
	 * недавних введенных комментариев
	 */
	private static final int MAX_SIZE = 30;
	private PrefsStore prefs;

	/**
	 * <p> Список комментариев, самый недавний первым,
	 * для {@link #getAll()} и {@link #get(int)}
	 */
	private final List<String> items;

	/** <p> Кэш массива в {@link #getAll()} */
	private String[] cache;

	/** @see #setListener(ParamAction) */
	private ParamAction<String> listener;

	/**
	 * <p> Индикатор изменения всех элементов
	 * хранилища, нужно обновить кэш массива
	 */
	private boolean dirty;
	/**
	 * Comment for the overall payoff total, kept under the key "comPayoffTotal".
	 */
	private String payoffTotal;

	public CommentHistory(PrefsStore settings) {
		items = new ArrayList<>(MAX_SIZE);
		cache = new String[0];
		prefs = settings;

		load();
	}

	/**<p> Сохраняет список комментариев в настройки
	 * @see #load()*/
	private void persist() {
		// Settings layout is "count" plus one string per index "0" to "count-1", most recent
		// first.
		int n = items.size();

		prefs.putInt("count", n);

		// Keys above the new count stay in settings, but load() reads only up to "count".
		if (n == 0)
			return;

		for (int i = 0; i < n; i++)
			// Saves one of the string into preferences
			prefs.putString(i + "", items.get(i));
	}

	private void clearItems() {
		items.clear();
		dirty = true;
	}

	/**<p> Загружает комментарий к общей сумме
	 * и список комментариев из настроек
	 * @see #persist()*/
	private void load() {
		// On first run the default text is saved back, so settings hold it from then on.
		payoffTotal = prefs.getString("comPayoffTotal", null);

		if (payoffTotal == null) {
			payoffTotal = AppResources.getString(R.string.total_sum_comment);
			setPayoffTotal(payoffTotal);
		}

		// Getting the size of the list we saved
		int n = prefs.getInt("count", 0);

		if (n == 0)
			return;

		// Reading the comment array
		for (int i = 0; i < n; i++)
			items.add(prefs.getString(i + "", ""));

		// Makes getAll() rebuild its array on the next call.
		dirty = true;
	}

	/** Освобождает настройки и очищает список */
	@Override
	public void release() {
		prefs = null;
		clearItems();
	}

	@Override
	public String normalize(String comment) {
		return comment;
	}

	@Override
	public String getPayoffTotal() {
		return payoffTotal;
	}

	@Override
	public String[] getAll() {
		// The same array is returned until the list changes, so a caller's edits to it show up in
		// later calls.
		if (dirty) {
			dirty = false;
			// Пересоздаём весь массив сразу
			cache = new String[items.size()];

			items.toArray(cache);
		}

		return cache;
	}

	@Override
	public void addAll(String[] notes) {
		if (notes == null || notes.length == 0)
			return;

		// Walks backwards so that notes[0] ends up first; a note already present is moved to the
		// front rather than duplicated.
		for (int i = notes.length - 1; i >= 0; i--) {
			String note = notes[i];
			items.remove(note);
			items.add(0, note);

			// Trimming starts once the size reaches MAX_SIZE, so at most 29 entries remain after
			// each insert.
			if (items.size() >= MAX_SIZE)
				items.remove(items.size() - 1);
		}

		persist();
		dirty = true;
	}

	@Override
	public void setListener(ParamAction<String> action) {
		listener = action;
	}

	/**
	 * <p> Добавляет комментарий в начало истории,
	 * если его там ещё нет
	 * @return true, если комментарий был добавлен */
	@Override
	public boolean addRecent(String item) {
		item = normalize(item);

		// Empty comments are never stored.
		if (item.length() == 0)
			return false;
		if (items.contains(item))
			return false;

		// Добавляем в начале
		items.add(0, item);

		if (items.size() >= MAX_SIZE)
			items.remove(items.size() - 1);

		persist();
		dirty = true;
		return true;
	}

	/** Задает комментарий к общей сумме погашения
	 * и сохраняет его в настройки */
	@Override
	public void setPayoffTotal(String note) {
		payoffTotal = note;
		prefs.putString("comPayoffTotal", note);

		if (listener != null)
			listener.call(note);
	}

	@Override
	public String get(int i) {
		return items.get(i);
	}

	@Override
	public boolean isEmpty() {
		return items.isEmpty();
	}

	/**
	 * Removing an absent item changes nothing and does not rewrite settings.
	 */
	@Override public void remove(String item) {
		item = normalize(item);

		if (item.length() == 0)
			return;

		if (items.remove(item)) {
			persist();
			dirty = true;
		}
	}
}
