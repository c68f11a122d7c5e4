package com.dravedor.loandebt.data.debt;

import android.database.Cursor;

import events.EventHandler;
import events.ValueEventArgs;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.money.AmountPair;

import java.util.List;

/**
 * <p> Доступ к основной таблице долгов:
 * чтение, запись, фильтрация и сортировка
 *
 * @see DebtStore реализация */
public interface DebtRepository extends Releasable {
	/** Удаляет все записи из текущей таблицы */
	void clearAll();

	/** Обновляет или вставляет запись с данным именем */
	void insert(String name, long total,
			long time, long value, String comment);

	/**
	 * Display names of the device contacts, not of debt rows.
	 */
	List<String> loadContactNames();

	void rename(String name, String newName);

	/** Вставляет новое имя <b>лишь</b> если оно не существует в текущей таблице
	 * @return false, если такое имя уже есть */
	boolean insertIfAbsent(DebtRecord loan);

	void setRecord(String name, long time, long debt, String comment);

	/**
	 * Names from the current cursor, cached for each cursor.
	 */
	String[] getCachedNames();

	DebtRecord getItem(int pos);

	void applyFilter();

	boolean containsName(String name);

	String getFilter();

	void setFilter(String filter);

	/** Поиск перебором, вернет null если нет такого */
	DebtRecord findByName(String text);

	/** Сдвигает итог записи на заданную величину */
	void updateTotal(DebtRecord loan, long delta);

	/**
	 * Row count of the current cursor, or 0 when there is none.
	 */
	int size();

	void addChangeListener(EventHandler<AmountPair> l);

	void addCursorListener(EventHandler<ValueEventArgs<Cursor>> l);

	List<DebtRecord> getAllRecords();

	/**
	 * Sum of the totals that are not positive, so it is never above 0.
	 */
	long getDebit();

	/**
	 * Sum of the positive totals.
	 */
	long getCredit();

	void deleteRecord(String name);

	void editRecord(DebtRecord loan,
			long time, long value, String comment);
}
