/*
 * Progress dialog built from dialog_progress with no title and no buttons, and marked not
 * cancelable. setText writes into a field that is bound only when the layout is inflated, so
 * calling it before the dialog view exists hits a null field.
 */
package com.dravedor.loandebt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.EmptyPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class ProgressDialogView extends BaseDialogView<EmptyPresenter> implements ProgressContract {
    
    @BindView(R.id.textView) TextView tvText;
    
    public ProgressDialogView(EmptyPresenter presenter) {
        super(presenter);
    }
    
    @Override
    public void setText(int textRes) {
        tvText.setText(textRes);
    }
    
    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(null);
        builder.setLayout(R.layout.dialog_progress);
        builder.setOnViewInflated(this::bindProgressDialog);
        builder.setCancelable(false);
        return builder.build();
    }
    
    public void bindProgressDialog(View view) {
        ButterKnife.bind(this, view);
    }
}
