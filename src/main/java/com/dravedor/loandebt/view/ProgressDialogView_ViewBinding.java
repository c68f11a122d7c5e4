/*
 * Binds ProgressDialogView's text field to the layout's textView id with a type check; unbind
 * leaves the field bound.
 */
package com.dravedor.loandebt.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class ProgressDialogView_ViewBinding implements Unbinder {
    
    public ProgressDialogView_ViewBinding(ProgressDialogView target, View source) {
        target.tvText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'tvText'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
