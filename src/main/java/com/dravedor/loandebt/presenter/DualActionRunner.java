/*
 * Refreshes contact data on two screens at once: run asks the contacts presenter to refresh its
 * list and then the history presenter to reload its contacts, in that order.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.presenter.contacts.ContactsPresenter;
import com.dravedor.loandebt.presenter.history.HistoryPresenter;

public final class DualActionRunner {
	private ContactsPresenter contactsPresenter;
	private HistoryPresenter historyPresenter;

	public DualActionRunner(ContactsPresenter contactsPresenter, HistoryPresenter historyPresenter) {
		this.contactsPresenter = contactsPresenter;
		this.historyPresenter = historyPresenter;
	}

	public void run() {
		contactsPresenter.refreshList();
		historyPresenter.reloadContacts();
	}
}
