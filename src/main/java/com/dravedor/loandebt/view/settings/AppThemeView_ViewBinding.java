package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

/**
 * Fills the three radio-button fields of AppThemeView from the dialog's root view; a missing id or
 * a view that is not a RadioButton throws, naming the field.
 */
public class AppThemeView_ViewBinding
        implements Unbinder {

    public AppThemeView_ViewBinding(AppThemeView target, View source) {

        target.themeSystem = Utils.findRequiredViewAsType(source, R.id.appThemeSystem, "field 'themeSystem'", RadioButton.class);
        target.themeLight = Utils.findRequiredViewAsType(source, R.id.appThemeLight, "field 'themeLight'", RadioButton.class);
        target.themeDark = Utils.findRequiredViewAsType(source, R.id.appThemeDark, "field 'themeDark'", RadioButton.class);
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release
    }
}
