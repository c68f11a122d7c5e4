/*
 * Dialog contract through which the clear-history presenter fills in the prompt and balance text.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.presenter.history.ClearHistoryPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface ClearHistoryContract extends DialogView<ClearHistoryPresenter> {
    void showPrompt(String msg);
    void showBalance(String s);
}
