package com.dravedor.loandebt.data.debt;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import events.Event;
import events.EventHandler;
import events.EventOwner;
import events.Events;
import events.ValueEventArgs;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.money.AmountPair;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.query.QueryBuilder;
import com.dravedor.loandebt.query.QueryLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> Поставщик данных о долгах из БД
 */
public final class DebtStore implements DebtRepository, EventOwner {
	/**
	 * <p> Общий объект, через который
	 * рассылаются итоги
	 */
	private static final AmountPair sharedTotals = new AmountPair(0, 0);
	/**
	 * <p> Событие изменения итогов
	 * @see #addChangeListener(EventHandler) */
	final Event<AmountPair> changes = Events.create(this);
	/** <p> Событие получения нового курсора {@link #query запроса}*/
	final Event<ValueEventArgs<Cursor>> cursorChanges = Events.create(this);
	/**
	 * <p> Текущий запрос к базе данных */
	private QueryLoader query;
	/**
	 * <p> Общий долг и кредит
	 * @see #recalcTotals(Cursor) вычисление*/
	private long credit, debit;
	/**
	 * <p> Настройки вида, из которых
	 * берется порядок сортировки
	 * @see DefaultContactListSettings*/
	private ContactListSettings settings;
	/** <p> Текущий фильтр, см. {@link #setFilter(String)} */
	private String filter;

	/**
	 * Each new cursor from the query recomputes the totals before cursor listeners receive it.
	 */
	public DebtStore(ContactListSettings settings) {
		this.settings = settings;

		query = new QueryLoader(Columns.CONTENT_URI, AppResources
				.getContentResolver());

		query.setCallback(data -> {
			recalcTotals(data);

			if (cursorChanges.hasHandlers())
				cursorChanges.raise(DebtStore.this,
						new ValueEventArgs<>(data));
		});
	}

	private DebtRecord recordAt(Cursor query, int pos) {
		return DebtQueries.recordAt(query, pos);
	}

	/**
	 * Totals go out through one shared AmountPair, so a listener that keeps it sees the values of
	 * the next dispatch.
	 */
	private void dispatchTotals() {
		if (changes.hasHandlers()) {
			// first holds credit, second holds debit.
			sharedTotals.first = credit;
			sharedTotals.second = debit;
			changes.raise(this, sharedTotals);
		}
	}

	/**
	 * <p> Пересчитывает дебет (сумма отрицательных итогов)
	 * и кредит (сумма положительных итогов) по курсору */
	private void recalcTotals(Cursor query) {
		// A total of 0 goes to debit and leaves it unchanged; totals 300, -200 and 0 give credit
		// 300 and debit -200.
		credit = 0;
		debit = 0;
		final int lastPos = query.getPosition();
		final int len = query.getCount();
		query.moveToFirst();

		for (int i = 0; i < len; i++) {
			long n = DebtQueries.readTotal(query, i, false);

			if (n > 0)
				// Кумулятивно добавляем окончательный кредит
				credit += n;
			else
				// Кумулятивно добавляем окончательный долг (отрицательный)
				debit += n;
		}

		query.moveToPosition(lastPos);

		dispatchTotals();
	}

	/**
	 * <p> Сдвигает итог записи на заданную величину
	 * @see #updateTotal(DebtRecord, long)
	 * @see #applyTotalChange(DebtRecord, long, long)
	 * @param delta на сколько изменить итог
	 */
	private void shiftTotal(DebtRecord loan, long delta) {
		// A total of 100 shifted by -40 becomes 60.
		long oldTotal = loan.total;
		long newTotal = oldTotal + delta;

		applyTotalChange(loan, oldTotal, newTotal);
	}

	/**
	 * <p> Меняет итог записи со старого значения на новое,
	 * корректирует {@link #debit} и {@link #credit}
	 * и затем пересчитывает итоги по текущему курсору
	 *
	 * @see #getDebit()
	 * @see #getCredit()
	 */
	private void applyTotalChange(DebtRecord loan,
			long oldVal, long newVal) {
		// Обновить итог записи
		loan.total += newVal - oldVal;

		// Убрать старое значение из итогов
		if (oldVal < 0)
			debit -= oldVal;
		else if (oldVal > 0)
			credit -= oldVal;

		// Добавить новое значение в итоги
		if (newVal < 0)
			debit += newVal;
		else if (newVal > 0)
			credit += newVal;

		// recalcTotals resets credit and debit from the cursor, so the final totals follow the
		// rows the cursor holds.
		recalcTotals(query.getCursor());
	}

	/**
	 * A null or empty cursor gives an empty list, and contacts without a display name are skipped.
	 */
	@Override public List<String> loadContactNames() {
		List<String> contacts = new ArrayList<>();
		ContentResolver content = AppResources.getContentResolver();
		Cursor cursor = content.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);

		if (cursor != null && cursor.moveToFirst()) {
			do {
				String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

				if (name != null)
					contacts.add(name);
			} while (cursor.moveToNext());
		}

		if (cursor != null)
			cursor.close();

		return contacts;
	}

	/** Удаляет все записи из текущей таблицы */
	@Override public void clearAll() {
		// Totals are zeroed directly and broadcast without waiting for a new cursor.
		query.delete().execute();
		credit = 0;
		debit = 0;
		dispatchTotals();
	}

	/** Обновляет или вставляет запись с данным именем */
	@Override public void insert(String name, long total,
			long time, long value, String comment) {
		// Rows are matched by name, so the name acts as the unique key.
		QueryBuilder qry = query.updateOrInsert();
		qry.setKeys("name", "total", "time",
				"value", "comment");

		qry.setValues(name, total, time, value, comment);
		qry.whereEquals("name", name);
		qry.execute();
	}

	@Override
	public void release() {
		query = null;
		settings = null;
	}

	@Override
	public void rename(String name, String newName) {
		QueryBuilder qry = query.update();
		qry.setKeys("name");
		qry.setValues(newName);
		qry.whereEquals("name", name);
		qry.execute();
	}

	/** Вставляет новое имя <b>лишь</b> если оно не существует в текущей таблице
	 * @return false, если такое имя уже есть */
	@Override public boolean insertIfAbsent(DebtRecord loan) {
		// Only the current cursor is checked, and applyFilter may have narrowed it.
		if (containsName(loan.name))
			return false;

		QueryBuilder qry = query.insert();
		qry.setKeys("name", "total", "time",
				"value", "comment");
		qry.setValues(loan.name, loan.total, loan.time, loan.value,
				loan.comment);

		qry.execute();

		return true;
	}

	@Override
	public void setRecord(String name, long time, long debt, String comment) {
		// findByName returns null when the name is not in the current cursor. debt is the new total;
		// the record keeps its last amount.
		DebtRecord record = findByName(name);
		long then = record.total;
		applyTotalChange(record, then, debt);
		insert(name, record.total, time, record.value, comment);
	}

	@Override public String[] getCachedNames() {
		return DebtQueries.getNames(query.getCursor());
	}

	/**
	 * <p> Читает запись из текущего курсора
	 *
	 * @param pos позиция в курсоре
	 * @return null, если курсор закрыт
	 */
	@Override public DebtRecord getItem(int pos) {
		return recordAt(query.getCursor(), pos);
	}

	@Override public void applyFilter() {
		String sort = settings.getOrderClause();

		QueryBuilder qry = query.select();

		if (filter != null) {
			// The filter is matched as a substring of the name or the comment.
			final String like = '%' + filter + '%';
			qry.andCondition("name", "like", like);
			qry.orCondition("comment", "like", like);

			// "0" is never tried as an amount.
			if (!filter.equals("0")) {
				long asMoney = MoneyFormat
						.parseCentsFiltered(filter, false);

				// A filter that parses to a non-zero amount also matches total and value against
				// that number as a substring.
				if (asMoney != 0) {
					String amount = "%" + asMoney + "%";
					qry.orCondition("total", "like", amount);
					qry.orCondition("value", "like", amount);
				}
			}
		}

		// Sort order is taken from the list settings.
		qry.orderBy(sort);
		qry.execute();
	}

	@Override public boolean containsName(String name) {
		return DebtQueries.containsName(query.getCursor(), name);
	}

	@Override
	public String getFilter() {
		return filter;
	}

	@Override
	public void setFilter(String filter) {
		this.filter = filter;
	}

	@Override public DebtRecord findByName(String text) {
		return DebtQueries.findByName(query.getCursor(), text);
	}

	@Override
	public void updateTotal(DebtRecord loan, long delta) {
		// delta is added to loan.total, and only the name and total columns are written.
		shiftTotal(loan, delta);
		QueryBuilder qry = query.updateOrInsert();
		qry.setKeys("name", "total");
		qry.setValues(loan.name, loan.total);
		qry.whereEquals("name", loan.name);
		qry.execute();
	}

	@Override public int size() {
		// A missing cursor counts as empty.
		Cursor query = this.query.getCursor();

		return query != null ? query.getCount() : 0;
	}

	@Override
	public void addChangeListener(EventHandler<AmountPair> l) {
		changes.addHandler(l);
	}

	@Override
	public void addCursorListener(EventHandler<ValueEventArgs<Cursor>> l) {
		cursorChanges.addHandler(l);
	}

	/**
	 * <p> Возвращает все записи таблицы
	 */
	@Override public List<DebtRecord> getAllRecords() {
		List<DebtRecord> records;
		// queryAll gives a separate cursor that is closed here; the current cursor is not touched.
		Cursor query = this.query.queryAll();

		if (query == null || !query.moveToFirst()) {
			records = new ArrayList<>(0);
		} else {
			records = new ArrayList<>(query.getCount());

			do {
				DebtRecord record = recordAt(query,
						query.getPosition());

				records.add(record);
			} while (query.moveToNext());
		}

		if (query != null)
			query.close();

		return records;
	}

	@Override
	public long getDebit() {
		return debit;
	}

	@Override
	public long getCredit() {
		return credit;
	}

	/** Удаляет запись по имени */
	@Override
	public void deleteRecord(String name) {
		QueryBuilder qry = query.delete();
		qry.whereEquals("name", name);
		qry.execute();
	}

	@Override
	public void editRecord(DebtRecord loan,
			long newTime, long newVal, String newComment) {
		// loan.total is shifted by newVal before the row is written.
		shiftTotal(loan, newVal);
		String name = loan.name;
		long total = loan.total;
		loan.setDetails(newVal, newTime, newComment);

		QueryBuilder qry = query.updateOrInsert();
		qry.setKeys("name", "total", "time",
				"value", "comment");

		qry.setValues(name, total, newTime, newVal, newComment);

		qry.whereEquals("name", name);
		qry.execute();
	}
}
