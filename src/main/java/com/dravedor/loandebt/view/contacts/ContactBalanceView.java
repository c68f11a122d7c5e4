/*
 * Declares what a dialog showing overall plus and minus totals and one contact's balance must
 * display for its ContactBalancePresenter.
 */
package com.dravedor.loandebt.view.contacts;

import com.dravedor.loandebt.presenter.contacts.ContactBalancePresenter;
import com.dravedor.loandebt.view.LoanContract;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface ContactBalanceView extends DialogView<ContactBalancePresenter>, LoanContract<ContactBalancePresenter> {
    void setTotals(long totalPlus, long totalMinus);

    void setContactBalance(String name, long balance);
}
