/*
 * Copies the remove dialog's date, name, value and comment text views and its checkbox from the
 * inflated layout into the view's fields. Each lookup checks the view's type and throws if the id
 * is missing, naming the field in the message. unbind leaves all five fields set.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class RemoveHistoryItemView_ViewBinding implements Unbinder {
    public RemoveHistoryItemView_ViewBinding(RemoveHistoryItemView target, View source) {
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'tvDate'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.textViewValue, "field 'tvValue'", TextView.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.textViewComment, "field 'tvComment'", TextView.class);
        target.chbCorrectBalance = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'chbCorrectBalance'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
