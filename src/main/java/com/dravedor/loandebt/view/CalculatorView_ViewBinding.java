/*
 * Fills CalculatorView's result TextView and expression EditText from the inflated layout by id,
 * with type checks. unbind does nothing, so both views remain referenced.
 */
package com.dravedor.loandebt.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class CalculatorView_ViewBinding implements Unbinder {
    
    public CalculatorView_ViewBinding(CalculatorView target, View source) {
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.textViewResult, "field 'tvResult'", TextView.class);
        target.editExpression =
                Utils.findRequiredViewAsType(source, R.id.editTextExpression, "field 'editExpression'", EditText.class);
    }

    @Override
    public void unbind() {
    }
}
