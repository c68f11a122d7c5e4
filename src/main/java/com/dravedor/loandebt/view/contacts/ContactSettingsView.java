/*
 * Dialog contract the contact settings presenter uses to set the zero-balance checkbox and show
 * the sort order.
 */
package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.ContactSettingsPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface ContactSettingsView extends DialogView<ContactSettingsPresenter> {
    void setZeroBalanceChecked(boolean checked);
    void showSortOrder(int count);
}
