/*
 * Edits one history entry. setEntry stores the entry, seeds the inherited timestamp from its time
 * and fills the view. saveEntry validates and signs the typed amount, then passes it with the
 * normalized comment and timestamp to LoanService. setEntry must run before saveEntry.
 */
package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.db.LoanService;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.AbstractTimestampedPresenter;
import com.dravedor.loandebt.view.history.EditHistoryItemContract;

public final class EditEntryPresenter
		extends AbstractTimestampedPresenter<EditHistoryItemContract>
{
    private Entry entry;
    private Action onDone;

    public EditEntryPresenter(CommentHistoryStore store, Action onDone)
    {
        super(store);
        this.onDone = onDone;
    }

    public void saveEntry(String input, String comment, boolean back)
    {
		// A zero result rejects the input with a toast and leaves the dialog open.
		long amount = MoneyFormat.parseCents(input.trim());
        if (amount == 0)
        {
            ToastHelper.showLongToastResource(R.string.incorrect_value);
            return;
        }

        // The typed sign is ignored and back alone decides it, so "-5" with back false is stored
        // as positive.
        amount = Math.abs(amount);
        if (back)
            amount = -amount;

        // onDone runs only when the update reports success, but the dialog closes either way.
        if (LoanService.updateLoan(entry, amount, commentStore.normalize(comment), timestamp))
        {
            onDone.call();
        }

        getViewOrNull().dismiss();
    }

    public void setEntry(Entry entry)
    {
		this.entry = entry;
        timestamp = entry.time;

        withView(view -> view.showItem(entry.name, entry.value, entry.comment, entry.time));
    }

    @Override
    public void onTimestampChanged(boolean save) { }
}
