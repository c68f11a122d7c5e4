/*
 * Pro mode dialog. createDialog builds the dialog_pro layout with a Close button, and adds a
 * turn-on neutral button only if the presenter reports pro mode as not activated when the dialog
 * is built. The neutral button and the turn-on button inside the layout both call activatePro. The
 * visibility setters use bound fields, so the dialog must be inflated before they are called.
 */
package com.dravedor.loandebt.view;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.ProModePresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class ProModeView extends BaseDialogView<ProModePresenter> implements ProModeContract {
    
    @BindView(R.id.layActivate) View layActivate;
    @BindView(R.id.layFooter) View layFooter;
    @BindView(R.id.loading) View loading;
    @BindView(R.id.buttonTurnOn) View buttonTurnOn;
    
    public ProModeView(ProModePresenter presenter) {
        super(presenter);
        presenter.attachView(this);
    }
    
    @Override
    public void setContentHidden(boolean hidden) {
        // One visibility value is applied to both the activation section and the footer, so they
        // always hide and show together.
        int value = hidden ? View.GONE : View.VISIBLE;
        layActivate.setVisibility(value);
        layFooter.setVisibility(value);
    }
    
    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.pro_mode);
        builder.setLayout(R.layout.dialog_pro);
        builder.setOnViewInflated(this::bindProModeDialog);
        builder.setPositiveButton(AppResources.getString(R.string.close), this::dismiss);
        
        // This check runs once per build, so activating pro later does not remove a neutral button
        // that was already added.
        if (!presenter.isProActivated()) {
            builder.setNeutralButton(AppResources.getString(R.string.turn_on), () -> presenter.activatePro(),
                    () -> true);
        }
        return builder.build();
    }
    
    @Override
    public void setTurnOnHidden(boolean hidden) {
        buttonTurnOn.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // The loading indicator is hidden in both cases, so this call also ends any progress state
        // shown by showPurchaseProgress.
        loading.setVisibility(View.GONE);
    }
    
    @Override
    public void showPurchaseProgress() {
        buttonTurnOn.setVisibility(View.GONE);
        loading.setVisibility(View.VISIBLE);
    }
    
    public void bindProModeDialog(View view) {
        ButterKnife.bind(this, view);
        buttonTurnOn.setOnClickListener(v -> presenter.activatePro());
    }
}
