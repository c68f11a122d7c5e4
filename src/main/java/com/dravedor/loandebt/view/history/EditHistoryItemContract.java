/*
 * Edit-entry dialog contract: it joins the dialog and loan contracts and adds one call that fills
 * in an entry's fields.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.presenter.history.EditEntryPresenter;
import com.dravedor.loandebt.view.LoanContract;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface EditHistoryItemContract extends DialogView<EditEntryPresenter>, LoanContract<EditEntryPresenter> {
    void showItem(String name, long total, String comment, long timestamp);
}
