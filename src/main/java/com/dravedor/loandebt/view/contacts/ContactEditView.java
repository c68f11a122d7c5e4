package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.PaymentPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

/**
 * Dialog contract for editing a contact name, driven by PaymentPresenter.
 */
public interface ContactEditView extends DialogView<PaymentPresenter> {
    void showName(String contactName);
    void showError(String value);
}
