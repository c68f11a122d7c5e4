/*
 * Contact filter dialog contract, through which the picker presenter hands over the contacts and
 * their totals to list.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.data.debt.NamedTotal;
import com.dravedor.loandebt.presenter.history.ItemPickerPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface FilterContactsContract extends DialogView<ItemPickerPresenter> {
    void showContacts(NamedTotal[] contacts);
}
