/*
 * Confirmation dialog for deleting one history record. Once dialog_remove_history_record is
 * inflated, the view binds its fields and attaches the presenter, which fills them through
 * showItem. Remove passes the balance checkbox state to confirmDelete, and Cancel goes to
 * onCancel. showRemoveConfirm opens a separate popup on the current page rather than inside this
 * dialog.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.presenter.history.RecordDeletePresenter;
import com.dravedor.loandebt.util.DateFormats;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class RemoveHistoryItemView extends BaseDialogView<RecordDeletePresenter> implements RemoveHistoryContract {
    @BindView(R.id.textViewDate) TextView tvDate;
    @BindView(R.id.textViewName) TextView tvName;
    @BindView(R.id.textViewValue) TextView tvValue;
    @BindView(R.id.textViewComment) TextView tvComment;
    @BindView(R.id.checkBox) CheckBox chbCorrectBalance;

    public RemoveHistoryItemView(RecordDeletePresenter presenter) {
        super(presenter);
    }


    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
        dialogBuilder.setTitle(R.string.remove_record_title);
        dialogBuilder.setLayout(R.layout.dialog_remove_history_record);
        dialogBuilder.setOnViewInflated(this::onDialogShown);
        // The checkbox is read when Remove is pressed, so the presenter receives its last state.
        dialogBuilder.setPositiveButton(AppResources.getString(R.string.remove), ()-> {
            boolean correctBalance = chbCorrectBalance.isChecked();
            presenter.confirmDelete(correctBalance);
        });
        dialogBuilder.setNegativeButton(AppResources.getString(R.string.cancel), ()-> presenter.onCancel());
        return dialogBuilder.build();
    }

    @Override
    public void showRemoveConfirm(String text, Action removeAction) {
        // The popup is anchored to the root view of whichever page Navigator reports as current,
        // and removeAction is handed to it.
        Navigator.showPopup(Navigator.getCurrentPage().getView(), text, removeAction);
    }

    @Override
    public void showItem(String name, long total, String comment, long timestamp) {
        tvName.setText(name);
        MoneyFormat.setAmountText(tvValue, total);
        tvComment.setText(comment);
        tvDate.setText(DateFormats.formatShortDate(timestamp));
    }

    public void onDialogShown(View v) {
        // Binding comes before attachView because the presenter may call showItem as soon as it is
        // attached.
        ButterKnife.bind(this, v);
        presenter.attachView(this);
    }
}
