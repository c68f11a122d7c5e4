/*
 * Clear-history confirmation dialog. createDialog builds an alert from the dialog_clear_history
 * layout. Once that layout is inflated, the view binds its prompt and checkbox and attaches itself
 * to the presenter, which then fills them through showPrompt and showBalance. The positive button
 * hands the checkbox state to the presenter, and cancel is reported to the presenter as well.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.history.ClearHistoryPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class ClearHistoryView extends BaseDialogView<ClearHistoryPresenter> implements ClearHistoryContract {
    @BindView(R.id.textViewPrompt) TextView tvPrompt;
    @BindView(R.id.checkBoxRemoveActive) CheckBox chbActive;

    public ClearHistoryView(ClearHistoryPresenter presenter) {
        super(presenter);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setTitle(R.string.clear_history);
        dialogBuilder.setLayout(R.layout.dialog_clear_history);
        dialogBuilder.setOnViewInflated(this::onDialogShown);
        // The checkbox is read when the button is pressed, not when the dialog is built, so the
        // presenter receives the state the user left.
        dialogBuilder.setPositiveButton(AppResources.getString(R.string.clear), ()-> {
            boolean clearActive = chbActive.isChecked();
            presenter.clearHistory(clearActive);
        });
        dialogBuilder.setNegativeButton(AppResources.getString(R.string.cancel), ()-> presenter.onCancel());
        return dialogBuilder.build();
    }

    @Override
    public void showPrompt(String msg) {
        String promptPrefixText = AppResources.getString(R.string.clear_history_prompt);
        // Every "{0}" in the prompt resource is replaced by msg; for example, a template "… {0} …"
        // with msg "7" becomes "… 7 …".
        tvPrompt.setText(promptPrefixText.replace("{0}", msg));
    }

    @Override
    public void showBalance(String count) {
        // Only the exact string "0" hides the checkbox. Any other text, such as "3", keeps it
        // visible and puts "3" in place of "{0}" in its label. The label is set even while the
        // checkbox is hidden.
        boolean show = !count.equals("0");
        chbActive.setVisibility(show ? View.VISIBLE : View.GONE);

        String checkBoxText = AppResources.getString(R.string.clear_history_active);
        chbActive.setText(checkBoxText.replace("{0}", count));
    }

    public void onDialogShown(View v) {
        // Bind before attachView: the presenter may call showPrompt or showBalance at once,
        // and those need the fields set.
        ButterKnife.bind(this, v);
        presenter.attachView(this);
    }
}
