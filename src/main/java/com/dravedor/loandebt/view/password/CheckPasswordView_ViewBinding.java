/*
 * Fills the bound fields of CheckPasswordView by looking up each id in the given root view, so
 * ButterKnife.bind can populate them all with one constructor call. Each lookup is required: a
 * missing id, or a view of the wrong class for the typed ones, throws at bind time instead of
 * leaving a null field.
 */
package com.dravedor.loandebt.view.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class CheckPasswordView_ViewBinding
        implements Unbinder {

    public CheckPasswordView_ViewBinding(CheckPasswordView target, View source) {

        target.edit = Utils.findRequiredViewAsType(source, R.id.editText, "field 'edit'", EditText.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.textViewError, "field 'tvError'", TextView.class);
        target.showHidePassword = Utils.findRequiredViewAsType(source, R.id.ivShowPassword, "field 'showHidePassword'",
                ImageView.class);

        // Fields declared as plain View need only to be present, so they are looked up without a
        // cast.
        target.buttonSwitchToPassword = Utils.findRequiredView(source, R.id.buttonSwitchToPassword,
                "field 'buttonSwitchToPassword'");
        target.buttonEnter = Utils.findRequiredView(source, R.id.buttonEnter, "field 'buttonEnter'");
        target.layPassword = Utils.findRequiredView(source, R.id.layPassword, "field 'layPassword'");
        target.layFingerprint = Utils.findRequiredView(source, R.id.layFingerprint, "field 'layFingerprint'");
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release
    }
}
