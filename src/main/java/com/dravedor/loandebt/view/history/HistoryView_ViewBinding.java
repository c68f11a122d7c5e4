/*
 * Looks up each of the fifteen bound views of the history screen in the inflated fragment layout
 * and stores it in the matching field. Typed fields use findRequiredViewAsType, which also checks
 * the view's class, and fields declared as plain View use findRequiredView. Either call throws
 * when the id is not in the layout, so every listed id must exist there. unbind clears none of the
 * fields.
 */
package com.dravedor.loandebt.view.history;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class HistoryView_ViewBinding implements Unbinder {
    public HistoryView_ViewBinding(HistoryView target, View source) {
        // The string argument names the field in the exception message when a lookup fails.
        target.ivSort = Utils.findRequiredViewAsType(source, R.id.imageViewSort, "field 'ivSort'", ImageView.class);
        target.tvFilterName = Utils.findRequiredViewAsType(source, R.id.historyFilterName, "field 'tvFilterName'", TextView.class);
        target.tvFilterValue = Utils.findRequiredViewAsType(source, R.id.historyFilterValue, "field 'tvFilterValue'", TextView.class);
        target.buttonBack = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack'");
        target.selectContact = Utils.findRequiredView(source, R.id.selectContact, "field 'selectContact'");
        target.laySort = Utils.findRequiredView(source, R.id.laySort, "field 'laySort'");
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
        target.emptySearch = Utils.findRequiredView(source, R.id.emptySearch, "field 'emptySearch'");
        target.itemMore = Utils.findRequiredView(source, R.id.itemMore, "field 'itemMore'");
        target.layoutPopupAnchor = Utils.findRequiredView(source, R.id.anchor, "field 'layoutPopupAnchor'");
        target.searchArea = Utils.findRequiredView(source, R.id.laySearch, "field 'searchArea'");
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'searchEdit'", EditText.class);
        target.btnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
        target.btnCloseSearch = Utils.findRequiredView(source, R.id.closeSearchBtn, "field 'btnCloseSearch'");
    }

    @Override
    public void unbind() {
    }
}
