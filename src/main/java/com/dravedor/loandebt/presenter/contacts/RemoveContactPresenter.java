/*
 * Drives the delete-contact confirmation. showBalance stores the record and shows its name and
 * balance, and deleteSelected deletes the contact by name through LoanService and closes the
 * dialog. showBalance must run before deleteSelected, since both read the stored record.
 */
package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.contacts.ContactRemovalView;

public final class RemoveContactPresenter extends BasePresenter<ContactRemovalView> {
    private DebtRecord selected;

    public void cancel() {
        getViewOrNull().dismiss();
    }

    public void deleteSelected() {
        LoanService.deleteContact(selected.name);

        ContactRemovalView view = getViewOrNull();
        view.dismiss();
    }

    private void showSelectedBalance() {
        withView(view -> {
            view.showName(selected.name);

            String displayValue;
            // Zero is shown as "0" without the formatter. A positive total gets a "+" before the
            // formatted amount, and a negative total keeps the formatter's output.
            if (selected.total != 0) {
                displayValue = com.dravedor.loandebt.money.MoneyFormat.formatAmount(selected.total);
                if (selected.total > 0) {
                    displayValue = "+" + displayValue;
                }
            } else {
                displayValue = "0";
            }

            view.showBalance(displayValue);
        });
    }

    public void showBalance(DebtRecord selectedItem) {
        selected = selectedItem;
        showSelectedBalance();
    }
}
