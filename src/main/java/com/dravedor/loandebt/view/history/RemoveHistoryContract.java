/*
 * Remove-record dialog contract: the delete presenter fills it with the entry's fields and can
 * request a separate confirmation popup carrying a remove action.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.presenter.history.RecordDeletePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface RemoveHistoryContract extends DialogView<RecordDeletePresenter> {
    void showRemoveConfirm(String text, Action removeAction);
    void showItem(String name, long total, String comment, long timestamp);
}
