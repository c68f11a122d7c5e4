/*
 * Binds the five fields of BalanceBaseDialogView from the inflated layout. Each lookup is
 * required, so a missing id or a wrong widget type fails at bind time. The value and comment
 * fields are type-checked, while the three buttons are bound as plain views. unbind does nothing,
 * so the bound views stay referenced.
 */
package com.dravedor.loandebt.view.dialog;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public class BalanceBaseDialogView_ViewBinding implements Unbinder {
    public BalanceBaseDialogView_ViewBinding(BalanceBaseDialogView target, View view) {
        target.editValue=Utils.findRequiredViewAsType(view,R.id.editTextValue,"field 'editValue'",EditText.class);
        target.editComment=Utils.findRequiredViewAsType(view,R.id.editTextComment,"field 'editComment'",AutoCompleteTextView.class);
        target.buttonCalc=Utils.findRequiredView(view,R.id.buttonCalc,"field 'buttonCalc'");
        target.buttonCalendar=Utils.findRequiredView(view,R.id.buttonCalendar,"field 'buttonCalendar'");
        target.buttonComments=Utils.findRequiredView(view,R.id.buttonComments,"field 'buttonComments'");
    }

    @Override
    public void unbind() {
    }
}
