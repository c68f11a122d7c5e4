/*
 * Binds each widget of the import dialog to its DataMergingView field by id. The layout blocks are
 * taken as plain Views, while the text fields and the checkbox are type-checked. ButterKnife's
 * required lookups throw, naming the field, when a view is absent. layError is read from the view
 * with id textViewIncorrectFormat.
 */
package com.dravedor.loandebt.view.backup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class DataMergingView_ViewBinding implements Unbinder {
    public DataMergingView_ViewBinding(DataMergingView target, View source) {
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.textViewFilePath, "field 'tvPath'", TextView.class);
        target.layContent = Utils.findRequiredView(source, R.id.layContent, "field 'layContent'");
        target.layError = Utils.findRequiredView(source, R.id.textViewIncorrectFormat, "field 'layError'");
        target.tvNames = Utils.findRequiredViewAsType(source, R.id.textViewNames, "field 'tvNames'", TextView.class);
        target.tvHistory = Utils.findRequiredViewAsType(source, R.id.textViewHistory, "field 'tvHistory'", TextView.class);
        target.tvPlus = Utils.findRequiredViewAsType(source, R.id.textViewPlus, "field 'tvPlus'", TextView.class);
        target.tvMinus = Utils.findRequiredViewAsType(source, R.id.textViewMinus, "field 'tvMinus'", TextView.class);
        target.chbRemoveExisting = Utils.findRequiredViewAsType(source, R.id.checkBoxRemoveData, "field 'chbRemoveExisting'", CheckBox.class);
    }

    /**
     * Leaves every field set; nothing is released.
     */
    @Override
    public void unbind() {
    }
}
