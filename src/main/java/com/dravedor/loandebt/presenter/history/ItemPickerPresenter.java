/*
 * Shows contact totals for choosing a history filter and passes the chosen name and total to the
 * history presenter.
 */
package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.data.debt.NamedTotal;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.history.FilterContactsContract;

public final class ItemPickerPresenter
		extends BasePresenter<FilterContactsContract>
{
	private HistoryPresenter historyPresenter;
	private NamedTotal[] items;

	public ItemPickerPresenter(HistoryPresenter historyPresenter)
	{
		this.historyPresenter = historyPresenter;
	}


	public void setItems(NamedTotal[] items)
	{
		this.items = items;
		withView(view -> view.showContacts(items));
	}

	public void onSelect(int index)
	{
		// Index 0 is the all-contacts row, so it clears the filter with null but still passes its
		// total.
		String filter = index == 0 ? null : items[index].name;
		historyPresenter.showBalance(filter, items[index].total);
	}
}
