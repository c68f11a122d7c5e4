/*
 * Butter Knife binding for the add-contact dialog. The superclass binds the shared amount and
 * comment fields first, then the five views of this layout are found by id and assigned to
 * AddContactView's package-private fields. findRequiredView throws if an id is missing from the
 * layout, and the quoted field name appears in that error.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.internal.Utils;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.view.dialog.BalanceBaseDialogView_ViewBinding;

public final class AddContactView_ViewBinding extends BalanceBaseDialogView_ViewBinding {
    public AddContactView_ViewBinding(AddContactView target, View source) {
        super(target, source);
        // The AsType variant also checks that the view really is an AutoCompleteTextView.
        target.editName = Utils.findRequiredViewAsType(source, R.id.editTextName, "field 'editName'", AutoCompleteTextView.class);
        target.buttonPlus = Utils.findRequiredView(source, R.id.buttonPlus, "field 'buttonPlus'");
        target.buttonMinus = Utils.findRequiredView(source, R.id.buttonMinus, "field 'buttonMinus'");
        target.buttonCancel = Utils.findRequiredView(source, R.id.buttonCancel, "field 'buttonCancel'");
        target.tvContactAlreadyExists = Utils.findRequiredView(source, R.id.tvContactAlreadyExists, "field 'tvContactAlreadyExists'");
    }
}
