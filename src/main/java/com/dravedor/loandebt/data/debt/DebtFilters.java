/*
 * Builds the options for a contact filter: one entry for all contacts, followed by each row of the
 * debt table sorted by name, with its total.
 */
package com.dravedor.loandebt.data.debt;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.db.Columns;
import com.dravedor.loandebt.query.QueryBuilder;
import com.dravedor.loandebt.query.QueryLoader;
import com.dravedor.loandebt.query.QueryResult;

public final class DebtFilters {
	private QueryLoader query;
	private DebtRepository debts;

	public DebtFilters(DebtRepository debts) {
		this.debts = debts;
		query = new QueryLoader(
				Columns.CONTENT_URI,
				AppResources.getContentResolver());
	}

	public synchronized NamedTotal[] getFilterOptions() {
		QueryBuilder qry = query.select();
		qry.orderBy("name asc");
		QueryResult result = qry.execute();
		NamedTotal[] contacts = DebtQueries.getDebts(result.cursor);
		result.release();

		// Index 0 is reserved for the all-contacts entry, so 3 rows give a 4-slot array with the
		// rows copied to slots 1 to 3; its total adds the repository's debit and credit.
		NamedTotal[] items = new NamedTotal[contacts.length + 1];
		long total = debts.getDebit() + debts.getCredit();
		final int _ALL = 0;
		items[_ALL] = new NamedTotal(AppResources.getString(R.string.history_filter_all_contacts), total);
		System.arraycopy(contacts, 0, items, _ALL + 1, contacts.length);
		return items;
	}
}
