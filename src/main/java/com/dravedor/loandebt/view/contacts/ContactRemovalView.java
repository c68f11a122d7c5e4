package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.RemoveContactPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

/**
 * Dialog contract for removing a contact, driven by RemoveContactPresenter.
 */
public interface ContactRemovalView extends DialogView<RemoveContactPresenter> {
    void showName(String contactName);
    void showBalance(String value);
}
