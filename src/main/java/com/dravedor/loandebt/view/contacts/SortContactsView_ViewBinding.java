/*
 * Fills SortContactsView's list and checkbox fields from the sort layout during ButterKnife.bind
 * in onViewCreated. A missing id or wrong widget type throws; unbind does nothing, so both fields
 * stay set.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class SortContactsView_ViewBinding implements Unbinder {
   public SortContactsView_ViewBinding(SortContactsView target, View source) {
      target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      target.chbZeroBalance = Utils.findRequiredViewAsType(source, R.id.checkBoxShowZero, "field 'chbZeroBalance'", CheckBox.class);
   }

    @Override
    public void unbind() {
    }
}
