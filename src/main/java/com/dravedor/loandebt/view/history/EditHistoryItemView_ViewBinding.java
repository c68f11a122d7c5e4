/*
 * Binds the edit dialog's name view, total view and sign radio buttons. The base binding runs
 * first for the fields the base dialog class declares. The four local fields are then looked up in
 * the same inflated layout, and each lookup throws if the view is absent or has the wrong type.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.view.dialog.BalanceBaseDialogView_ViewBinding;

public final class EditHistoryItemView_ViewBinding extends BalanceBaseDialogView_ViewBinding {
    public EditHistoryItemView_ViewBinding(EditHistoryItemView target, View source) {
        super(target, source);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'tvTotal'", TextView.class);
        target.radioMinus = Utils.findRequiredViewAsType(source, R.id.radioButtonMinus, "field 'radioMinus'", RadioButton.class);
        target.radioPlus = Utils.findRequiredViewAsType(source, R.id.radioButtonPlus, "field 'radioPlus'", RadioButton.class);
    }
}
