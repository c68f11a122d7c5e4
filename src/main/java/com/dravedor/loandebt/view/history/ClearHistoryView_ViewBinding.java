/*
 * Copies the clear-history dialog's prompt text view and checkbox from the inflated layout into
 * the view's fields. Each lookup throws if the id is missing or the view has another type, and
 * unbind leaves both fields set.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class ClearHistoryView_ViewBinding implements Unbinder {
    public ClearHistoryView_ViewBinding(ClearHistoryView target, View source) {
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.textViewPrompt, "field 'tvPrompt'", TextView.class);
        target.chbActive = Utils.findRequiredViewAsType(source, R.id.checkBoxRemoveActive, "field 'chbActive'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
