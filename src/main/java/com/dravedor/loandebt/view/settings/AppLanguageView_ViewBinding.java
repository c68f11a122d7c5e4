/*
 * Fills the three radio-button fields of AppLanguageView from the dialog's root view; a missing id
 * or a view that is not a RadioButton throws, naming the field.
 */
package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public class AppLanguageView_ViewBinding
        implements Unbinder {

    public AppLanguageView_ViewBinding(AppLanguageView target, View source) {

        target.langSystem = Utils.findRequiredViewAsType(source, R.id.appLanguageSystem, "field 'langSystem'", RadioButton.class);
        target.langRu = Utils.findRequiredViewAsType(source, R.id.appLanguageRu, "field 'langRu'", RadioButton.class);
        target.langEn = Utils.findRequiredViewAsType(source, R.id.appLanguageEn, "field 'langEn'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release
    }
}
