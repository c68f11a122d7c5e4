/*
 * Shows the rate dialog: it inflates the rate layout and sends rate, later and never taps to the
 * rate presenter. The dialog has no title or builder buttons; every choice comes from views inside
 * the layout. The presenter is attached after the listeners are set, while the dialog is being
 * built.
 */
package com.dravedor.loandebt.view.ratedialog;

import android.view.View;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.RatePresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class RateUsDialogView extends BaseDialogView<RatePresenter> implements RateUsView {

    public RateUsDialogView(RatePresenter presenter) {
        super(presenter);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder=new AlertDialogBuilder();
        builder.setLayout(R.layout.dialog_rate_us);
        builder.setOnViewInflated(this::bindRateButtons);
        return builder.build();
    }

    public void bindRateButtons(View v) {
        // One listener is shared by the rate button and the star row, so a tap on either calls
        // onRateClicked.
        View.OnClickListener listener = view -> presenter.onRateClicked();
        v.findViewById(R.id.buttonRate).setOnClickListener(listener);

        final View viewRate = v.findViewById(R.id.layStars);
        viewRate.setOnClickListener(listener);
        v.findViewById(R.id.buttonLater).setOnClickListener((v1) -> {
            presenter.onLaterClicked();
        });
        v.findViewById(R.id.buttonNever).setOnClickListener((v1) -> {
            presenter.onNeverClicked();
        });
        // Attached last, once all buttons are wired, during build() and before the dialog is
        // shown.
        presenter.attachView(this);
    }
}
