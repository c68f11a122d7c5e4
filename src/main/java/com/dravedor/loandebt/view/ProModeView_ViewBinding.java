/*
 * Fills ProModeView's four plain View fields by id from the inflated layout. findRequiredView
 * throws if an id is missing, and unbind does nothing.
 */
package com.dravedor.loandebt.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class ProModeView_ViewBinding implements Unbinder {
    
    public ProModeView_ViewBinding(ProModeView target, View source) {
        target.layActivate = Utils.findRequiredView(source, R.id.layActivate, "field 'layActivate'");
        target.layFooter = Utils.findRequiredView(source, R.id.layFooter, "field 'layFooter'");
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.buttonTurnOn = Utils.findRequiredView(source, R.id.buttonTurnOn, "field 'buttonTurnOn'");
    }

    @Override
    public void unbind() {
    }
}
