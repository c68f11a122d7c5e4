/*
 * Drives the dialog that adds to or subtracts from one contact's balance. setSelected stores the
 * record and shows its name and total. updatePreview shows what the total would become if the
 * typed amount were added or subtracted. saveBalance records the signed amount through LoanService
 * at the inherited timestamp. The selected record is shared by every action, so setSelected must
 * run before openHistory or saveBalance; only updatePreview returns early while nothing is
 * selected.
 */
package com.dravedor.loandebt.presenter.contacts;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.presenter.AbstractTimestampedPresenter;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.view.contacts.ContactBalanceView;

public final class ContactBalancePresenter extends AbstractTimestampedPresenter<ContactBalanceView> {
    /**
     * Receives the selected contact's name when the history is requested; set once in the
     * constructor.
     */
    private ParamAction<String> onHistoryRequested;
    private DebtRecord selected;

    public ContactBalancePresenter(CommentHistoryStore store,
                                   ParamAction<String> onHistoryRequested) {
        super(store);
        this.onHistoryRequested = onHistoryRequested;
    }

    public void openHistory() {
        onHistoryRequested.call(selected.name);

        ContactBalanceView view = getViewOrNull();
        view.dismiss();
    }

    public void updatePreview(String rawValue) {
        if (selected == null)
            return;

        // TODO проверить несколько раз подряд проставляюцию значения в разные поля

        long newOperationValue = MoneyFormat.parseCents(rawValue);
        // The typed sign is dropped, so both previews move the same distance from the total. For
        // example, a total of 500 and a parsed input of -200 give 700 and 300.
        newOperationValue = Math.abs(newOperationValue);

        long increase = selected.total + newOperationValue;
        long decrease = selected.total - newOperationValue;

        getViewOrNull().setTotals(increase, decrease);
    }

    public void setSelected(DebtRecord item) {
        this.selected = item;
        withView(view -> {
            // Показывает чьи это записи
            view.setContactBalance(item.name, item.total);
            // A zero amount makes both previews equal to the current total until the user types.
            updatePreview("0");
        });
    }

    public void saveBalance(int balanceSign, String rawValue, String note) {
        long userInputLong = MoneyFormat.parseCents(rawValue);
        // A zero parse result refuses the input: a long toast appears, nothing is recorded and the
        // dialog stays open.
        if (userInputLong == 0) {
            ToastHelper.showLongToastResource(R.string.incorrect_value);
            return;
        }

        // Отнимать/Прибавлять...
        userInputLong = balanceSign * Math.abs(userInputLong);
        // The sign comes only from balanceSign, so a sign of -1 with a parsed 300 or -300 records
        // -300.
        LoanService.recordOperation(selected, this.timestamp, userInputLong, note);

        ContactBalanceView view = getViewOrNull();
        view.dismiss();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // This runs on both showing and hiding; whenever a record is selected, its name, total and
        // zero previews are drawn again.
        if (this.selected != null) {
            ContactBalanceView view = this.getViewOrNull();
            view.setContactBalance(this.selected.name, this.selected.total);

            this.updatePreview("0");
        }
    }
}
