/*
 * Butter Knife binding for the change-balance dialog. It first lets the superclass bind the shared
 * amount and comment fields, then finds the seven views of this layout by id and assigns them to
 * ChangeBalanceView's fields. Each text view lookup uses the AsType variant, which also checks the
 * view's class. A missing id throws, and the error names the quoted field.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.view.dialog.BalanceBaseDialogView_ViewBinding;

public final class ChangeBalanceView_ViewBinding extends BalanceBaseDialogView_ViewBinding {
    public ChangeBalanceView_ViewBinding(ChangeBalanceView target, View source) {
        super(target, source);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'tvTotal'", TextView.class);
        target.buttonPlus = Utils.findRequiredView(source, R.id.buttonPlus, "field 'buttonPlus'");
        target.buttonMinus = Utils.findRequiredView(source, R.id.buttonMinus, "field 'buttonMinus'");
        target.buttonHistory = Utils.findRequiredView(source, R.id.buttonHistory, "field 'buttonHistory'");
        // The minus and plus previews are separate ids, and a layout that swapped them would swap
        // what each one shows.
        target.tvResultMinus = Utils.findRequiredViewAsType(source, R.id.tvResultMinus, "field 'tvResultMinus'", TextView.class);
        target.tvResultPlus = Utils.findRequiredViewAsType(source, R.id.tvResultPlus, "field 'tvResultPlus'", TextView.class);
    }
}
