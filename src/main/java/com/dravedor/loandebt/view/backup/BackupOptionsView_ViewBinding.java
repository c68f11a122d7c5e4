/*
 * Looks up each of the options dialog's widgets by id in the inflated view and stores it in the
 * matching field of BackupOptionsView, cast to the field's type. ButterKnife's required lookups
 * throw, naming the field, when an id is absent or the type does not match.
 */
package com.dravedor.loandebt.view.backup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class BackupOptionsView_ViewBinding implements Unbinder {
    public BackupOptionsView_ViewBinding(BackupOptionsView target, View source) {
        target.tvLastBackupTime = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'tvLastBackupTime'", TextView.class);
        target.chbUseEncryption = Utils.findRequiredViewAsType(source, R.id.checkBoxEncrypt, "field 'chbUseEncryption'", CheckBox.class);
        target.tvInternalPath = Utils.findRequiredViewAsType(source, R.id.tvInternalPath, "field 'tvInternalPath'", TextView.class);
        target.tvExternalPath = Utils.findRequiredViewAsType(source, R.id.tvExternalPath, "field 'tvExternalPath'", TextView.class);
        target.buttonCloudSignOut = Utils.findRequiredViewAsType(source, R.id.buttonCloudSignOut, "field 'buttonCloudSignOut'", Button.class);
    }

    /**
     * Does nothing, so the target keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
