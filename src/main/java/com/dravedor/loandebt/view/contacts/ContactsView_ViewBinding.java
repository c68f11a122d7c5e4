/*
 * Fills ContactsView's package-private view fields from its inflated layout. ButterKnife.bind in
 * ContactsView.initViews finds this class by its name and calls the constructor with the view and
 * the root. Each lookup is by resource id, and the AsType variants also cast the result to the
 * field's widget class. The quoted strings only name the field in the error raised when a view is
 * missing.
 */
package com.dravedor.loandebt.view.contacts;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class ContactsView_ViewBinding implements Unbinder {
   /**
    * Runs once per bind; a missing id or a view of the wrong type throws, so the layout must
    * contain all 28 ids.
    */
   public ContactsView_ViewBinding(ContactsView target, View source) {
      target.ivSort = Utils.findRequiredViewAsType(source, R.id.imageViewSort, "field 'ivSort'", ImageView.class);
      target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
      // Plain findRequiredView is used where the field is declared as View, so no cast is needed.
      target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
      target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
      target.textViewTotalPlus = Utils.findRequiredViewAsType(source, R.id.textViewTotalPlus, "field 'textViewTotalPlus'", TextView.class);
      target.textViewTotalMinus = Utils.findRequiredViewAsType(source, R.id.textViewTotalMinus, "field 'textViewTotalMinus'", TextView.class);
      target.textViewTotalSum = Utils.findRequiredViewAsType(source, R.id.textViewTotalSum, "field 'textViewTotalSum'", TextView.class);
      target.totalSumSplitter = Utils.findRequiredViewAsType(source, R.id.totalSumSplitter, "field 'totalSumSplitter'", TextView.class);
      target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
      target.emptySearch = Utils.findRequiredView(source, R.id.emptySearch, "field 'emptySearch'");
      target.textViewPro = Utils.findRequiredViewAsType(source, R.id.textViewPro, "field 'textViewPro'", TextView.class);
      // Cast to the design library's FloatingActionButton; ContactsView.initViews later assigns
      // the field again by id.
      target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
      target.layoutPopupAnchor = Utils.findRequiredView(source, R.id.layoutPopupAnchor, "field 'layoutPopupAnchor'");
      target.rateView = Utils.findRequiredView(source, R.id.layRate, "field 'rateView'");
      target.rateIcon = Utils.findRequiredView(source, R.id.imageViewRate, "field 'rateIcon'");
      target.buttonCloudSignIn = Utils.findRequiredView(source, R.id.buttonCloudSignIn, "field 'buttonCloudSignIn'");
      target.layCloudSignIn = Utils.findRequiredView(source, R.id.layCloudSignIn, "field 'layCloudSignIn'");
      target.tvBackupDate = Utils.findRequiredViewAsType(source, R.id.tvBackupDate, "field 'tvBackupDate'", TextView.class);
      target.tvNames = Utils.findRequiredViewAsType(source, R.id.textViewNames, "field 'tvNames'", TextView.class);
      target.tvHistory = Utils.findRequiredViewAsType(source, R.id.textViewHistory, "field 'tvHistory'", TextView.class);
      target.tvPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'tvPlus'", TextView.class);
      target.tvMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'tvMinus'", TextView.class);
      target.layBackupFound = Utils.findRequiredView(source, R.id.layBackupFound, "field 'layBackupFound'");
      target.btnImportBackup = Utils.findRequiredView(source, R.id.buttonImport, "field 'btnImportBackup'");
      target.searchArea = Utils.findRequiredView(source, R.id.laySearch, "field 'searchArea'");
      target.searchEdit = Utils.findRequiredViewAsType(source, R.id.editTextSearch, "field 'searchEdit'", EditText.class);
      target.btnSearch = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch'");
      target.btnCloseSearch = Utils.findRequiredView(source, R.id.closeSearchBtn, "field 'btnCloseSearch'");
   }

    /**
     * Does nothing, so the fields stay set after unbind; ContactsView.release clears some of them
     * itself.
     */
    @Override
    public void unbind() {
    }
}
