package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.data.debt.NamedTotal;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.history.EditHistoryItemContract;
import com.dravedor.loandebt.view.history.FilterContactsContract;
import com.dravedor.loandebt.view.history.RemoveHistoryContract;

/**
 * Responsible for creating presenters for various history screens.
 */
public final class PresenterFactory
{
	/**
	 * Creates a presenter for editing an existing record.
	 *
	 * @see EditEntryPresenter
	 * @param entry the record to edit
	 */
	public EditHistoryItemContract createEntryPresenter(Entry entry)
	{
		// The entry is handed over after the screen opens. The returned view is the one whose
		// presenter received it.
		EditHistoryItemContract view = Navigator.openScreen(
				EditHistoryItemContract.class);
		view.getPresenter().setEntry(entry);
		return view;
	}

	/**
	 * Creates a presenter for selecting a contact from a list.
	 *
	 * @param data data for display list
	 */
	public FilterContactsContract createListPresenter(NamedTotal[] data)
	{
		// Items are set before show, so the list is already filled when it appears.
		FilterContactsContract view = DiContainer.resolve(FilterContactsContract.class);
		view.getPresenter().setItems(data);
		view.show();
		return view;
	}

	/**
	 * Creates a presenter for deleting a record.
	 *
	 * @param entry the record to delete
	 */
	public RemoveHistoryContract createRecordPresenter(Entry entry)
	{
		// The record is set before returning, because the delete presenter reads it in
		// confirmDelete.
		RemoveHistoryContract view = Navigator.openScreen(
				RemoveHistoryContract.class);
		view.getPresenter().setRecord(entry);
		return view;
	}
}
