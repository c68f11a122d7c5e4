/*
 * Edit dialog for one history entry. The builder inflates dialog_edit_history and calls initView,
 * which sets up the base class, binds the local fields and then attaches the presenter so it can
 * push the entry in through showItem. When the dialog is shown the keyboard opens on the value
 * field. Save sends the value text, the comment and the sign choice to the presenter, while Cancel
 * only dismisses.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.history.EditEntryPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BalanceBaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class EditHistoryItemView extends BalanceBaseDialogView<EditEntryPresenter> implements EditHistoryItemContract {
    @BindView(R.id.textViewName) TextView tvName;
    @BindView(R.id.textViewValue) TextView tvTotal;
    @BindView(R.id.radioButtonMinus) RadioButton radioMinus;
    @BindView(R.id.radioButtonPlus) RadioButton radioPlus;

    public EditHistoryItemView(EditEntryPresenter presenter) {
        super(presenter);
    }

    private void saveEdit() {
        String value = editValue.getText().toString();
        String comment = editComment.getText().toString();
        // The sign travels apart from the typed text: whether minus is checked goes to the
        // presenter as its own flag next to the raw value.
        presenter.saveEntry(value, comment, radioMinus.isChecked());
    }

    @Override
    public void initView(View v) {
        // Base setup runs first and attachView runs last, so every field that showItem touches is
        // already in place when the presenter responds.
        super.initView(v);
        ButterKnife.bind(this, v);
        presenter.attachView(this);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setTitle(R.string.edit_history);
        dialogBuilder.setLayout(R.layout.dialog_edit_history);
        dialogBuilder.setOnShowListener(()-> InputMethods.showKeyboard(editValue));
        dialogBuilder.setOnViewInflated(this::initView);
        dialogBuilder.setPositiveButton(AppResources.getString(R.string.save), ()-> saveEdit());
        dialogBuilder.setNegativeButton(AppResources.getString(R.string.cancel), this::dismiss);
        return dialogBuilder.build();
    }

    @Override
    public void showItem(String name, long total, String comment, long timestamp) {
        tvName.setText(name);
        tvTotal.setText(MoneyFormat.formatAmount(total));

        editValue.setText(MoneyFormat.formatCents(total, false, true));
        editComment.setText(comment);
        setTimestamp(timestamp);
        // A negative total checks minus, and zero or positive checks plus; for example, -1500
        // checks minus and 0 checks plus. Deriving plus from radioMinus keeps exactly one of the
        // two checked.
        radioMinus.setChecked(total < 0);
        radioPlus.setChecked(!radioMinus.isChecked());
    }
}
