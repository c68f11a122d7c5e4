/*
 * Fills RemoveContactView's two text fields from the dialog layout during ButterKnife.bind in
 * onViewCreated; a missing or wrongly typed view throws, and unbind leaves both fields set.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class RemoveContactView_ViewBinding implements Unbinder {
   public RemoveContactView_ViewBinding(RemoveContactView target, View source) {
      target.tvNameInfo = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvNameInfo'", TextView.class);
      target.tvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.textViewHasActive, "field 'tvBalanceInfo'", TextView.class);
   }

    @Override
    public void unbind() {
    }
}
