/*
 * Fills BackupView's widget fields from the inflated screen by id. It uses plain View lookups
 * except for the ListView, which is also checked for type. ButterKnife's required lookups throw,
 * naming the field, when an id is missing.
 */
package com.dravedor.loandebt.view.backup;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class BackupView_ViewBinding implements Unbinder {
    public BackupView_ViewBinding(BackupView target, View source) {
        target.buttonBack = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack'");
        target.itemMore = Utils.findRequiredView(source, R.id.itemMore, "field 'itemMore'");
        target.layoutPopupAnchor = Utils.findRequiredView(source, R.id.anchor, "field 'layoutPopupAnchor'");
        target.listViewBackups = Utils.findRequiredViewAsType(source, R.id.listViewBackups, "field 'listViewBackups'", ListView.class);
        target.buttonCloudSignIn = Utils.findRequiredView(source, R.id.buttonCloudSignIn, "field 'buttonCloudSignIn'");
        target.layCloudSignIn = Utils.findRequiredView(source, R.id.layCloudSignIn, "field 'layCloudSignIn'");
        target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    }

    /**
     * Empty, so the bound views stay referenced after unbind.
     */
    @Override
    public void unbind() {
    }
}
