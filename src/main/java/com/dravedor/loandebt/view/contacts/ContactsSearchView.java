package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.ContactPickerPresenter;
import com.dravedor.loandebt.view.LoanContract;
import com.dravedor.loandebt.view.dialog.DialogView;

/**
 * Dialog contract for picking a contact, driven by ContactPickerPresenter.
 */
public interface ContactsSearchView extends DialogView<ContactPickerPresenter>, LoanContract<ContactPickerPresenter> {
    void setChecked(boolean checked);

    void showTitle(String query);

    /**
     * labels are shown in the order given.
     */
    void showSortOptions(String[] labels);
}
