/*
 * Declares what a contact-choosing dialog must display: whether a typed name already exists, a
 * filled-in name, and completion suggestions.
 */
package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.ContactPickerPresenter;
import com.dravedor.loandebt.view.LoanContract;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface ContactPickerView extends DialogView<ContactPickerPresenter>, LoanContract<ContactPickerPresenter> {
    void setNameExists(boolean exists);

    void showName(String name);

    /**
     * names are suggested in the order given.
     */
    void showNameSuggestions(String[] names);
}
