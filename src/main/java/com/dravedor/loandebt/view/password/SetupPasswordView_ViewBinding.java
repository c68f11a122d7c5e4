/*
 * Fills the bound fields of SetupPasswordView by looking up each id in the dialog's inflated root,
 * so ButterKnife.bind can wire them in one constructor call. Typed lookups cast to the field's
 * class, and any missing or mistyped view throws an exception that names the field.
 */
package com.dravedor.loandebt.view.password;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class SetupPasswordView_ViewBinding
        implements Unbinder {

    public SetupPasswordView_ViewBinding(SetupPasswordView target, View source) {

        target.editPassCur = Utils.findRequiredViewAsType(source, R.id.editTextPassCur, "field 'editPassCur'", EditText.class);
        target.editPass1 = Utils.findRequiredViewAsType(source, R.id.editTextPass1, "field 'editPass1'", EditText.class);
        target.editPass2 = Utils.findRequiredViewAsType(source, R.id.editTextPass2, "field 'editPass2'", EditText.class);

        // The row and the reset link are plain View fields, so they are looked up without a cast;
        // the reset field's name differs from its id.
        target.layCurPassword = Utils.findRequiredView(source, R.id.layCurPassword, "field 'layCurPassword'");

        target.textViewSubTitle = Utils.findRequiredViewAsType(source, R.id.textViewSubTitle, "field 'textViewSubTitle'",
                TextView.class);
        target.buttonReset = Utils.findRequiredView(source, R.id.textViewReset, "field 'buttonReset'");

        target.chbUseFingerprint = Utils.findRequiredViewAsType(source, R.id.chbUseFingerprint, "field 'chbUseFingerprint'",
                CheckBox.class);
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release
    }
}
