/*
 * Fills RenameContactView's label and autocomplete field from the rename layout during
 * ButterKnife.bind in onViewCreated. A missing id or wrong widget type throws; unbind does
 * nothing, so both fields stay set.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class RenameContactView_ViewBinding implements Unbinder {
   public RenameContactView_ViewBinding(RenameContactView target, View source) {
      target.tvName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'tvName'", TextView.class);
      target.editName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editName'", AutoCompleteTextView.class);
   }

    @Override
    public void unbind() {
    }
}
