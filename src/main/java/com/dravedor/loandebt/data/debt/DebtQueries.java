/*
 * Static helpers that read debt-table rows from a Cursor by the column indexes in Columns. Each
 * helper saves the cursor's position and restores it afterwards, so callers keep their place;
 * readTotal can skip this step. getNames and getDebts remember the last cursor they read and the
 * array built from it. They return that array again for the same cursor, a null cursor or a closed
 * one. In every other case a closed cursor yields false, null or 0.
 */
package com.dravedor.loandebt.data.debt;

import android.database.Cursor;

import com.dravedor.loandebt.db.Columns;

public final class DebtQueries {
	/**
	 * getNames and getDebts each record the last cursor they read, in cachedCursor and
	 * cachedDebtsCursor.
	 */
	private static String[] cachedNames = new String[0];
	/**
	 * Like cachedNames, this starts empty, so a null or closed cursor before any read yields an
	 * empty array rather than null.
	 */
	private static NamedTotal[] cachedDebts = new NamedTotal[0];
	private static Cursor cachedCursor;
	private static Cursor cachedDebtsCursor;

	public static boolean containsName(Cursor query, String name) {
		if (query.isClosed())
			return false;

		final int pos = query.getPosition();
		final int count = query.getCount();
		boolean contains = false;

		// The scan always starts at the first row, whatever the caller's position was; the
		// position saved above is restored before returning.
		query.moveToFirst();

		for (int i = 0; i < count; i++) {
			if (query.getString(Columns.NAME).equals(name)) {
				contains = true;
				break;
			}

			query.moveToNext();
		}

		query.moveToPosition(pos);
		return contains;
	}

	static DebtRecord findByName(Cursor query, String name) {
		if (query.isClosed())
			return null;

		final int pos = query.getPosition();
		final int count = query.getCount();
		DebtRecord loan = null;
		// One record is reused for every row and returned on the first match, so on a match it
		// holds that row's values.
		DebtRecord temp = new DebtRecord();
		query.moveToFirst();

		for (int i = 0; i < count; i++) {
			// getItem moves to row i and then back to the saved position itself, so no moveToNext
			// is needed in this loop.
			getItem(query, i, temp);

			if (temp.name.equals(name)) {
				loan = temp;
				break;
			}
		}

		query.moveToPosition(pos);

		return loan;
	}

	/**
	 * <p> Имена из курсора; для того же курсора,
	 * что и в прошлый раз, возвращается
	 * закэшированный массив
	 */
	static String[] getNames(Cursor query) {
		// The cache is matched by object identity: passing the same Cursor instance again returns
		// the earlier array without rereading its rows.
		if (query == null || query == cachedCursor || query.isClosed())
			return cachedNames;

		final int count = query.getCount();
		String[] names = new String[count];
		final int pos = query.getPosition();
		query.moveToFirst();

		for (int i = 0; i < count; i++) {
			names[i] = query.getString(Columns.NAME);
			query.moveToNext();
		}

		query.moveToPosition(pos);
		// Both caches are set only after the whole cursor has been read.
		cachedNames = names;
		cachedCursor = query;
		return names;
	}

	public static NamedTotal[] getDebts(Cursor query) {
		if (query == null || query == cachedDebtsCursor || query.isClosed())
			return cachedDebts;

		final int count = query.getCount();
		NamedTotal[] items = new NamedTotal[count];
		final int pos = query.getPosition();
		query.moveToFirst();

		for (int i = 0; i < count; i++) {
			String name = query.getString(Columns.NAME);
			long total = query.getLong(Columns.TOTAL);
			items[i] = new NamedTotal(name, total);
			query.moveToNext();
		}

		query.moveToPosition(pos);
		cachedDebts = items;
		cachedDebtsCursor = query;
		return items;
	}

	public static long getTotalAt(Cursor query, int pos) {
		if (query.isClosed())
			return 0;

		long total;
		final int savedPos = query.getPosition();
		query.moveToPosition(pos);
		total = query.getLong(Columns.TOTAL);
		query.moveToPosition(savedPos);
		return total;
	}

	static DebtRecord recordAt(Cursor query, int pos) {
		if (query.isClosed())
			return null;

		DebtRecord record = new DebtRecord();
		getItem(query, pos, record);
		return record;
	}

	private static void getItem(Cursor query, int pos, DebtRecord record) {
		if (query.isClosed())
			return;

		final int savedPos = query.getPosition();
		query.moveToPosition(pos);
		record.id = query.getLong(Columns.ID);
		record.name = query.getString(Columns.NAME);
		record.total = query.getLong(Columns.TOTAL);
		record.value = query.getLong(Columns.VALUE);
		record.time = query.getLong(Columns.TIME);
		record.comment = query.getString(Columns.COMMENT);
		query.moveToPosition(savedPos);
	}

	/**
	 * <p> Читает сумму из курсора в заданной позиции
	 * @param changePos вернуть ли курсор
	 *                  в исходную позицию
	 * @return <b>0</b>, если курсор закрыт
	 */
	static long readTotal(Cursor query, int pos, boolean changePos) {
		if (query.isClosed())
			return 0;

		long total;

		// recalcTotals in DebtStore passes false and restores the position once after its own
		// loop, saving a move per row.
		if (changePos) {
			final int savedPos = query.getPosition();
			query.moveToPosition(pos);
			total = query.getLong(Columns.TOTAL);
			query.moveToPosition(savedPos);
		} else {
			query.moveToPosition(pos);
			total = query.getLong(Columns.TOTAL);
		}

		return total;
	}
}
