/*
 * Fills every bound field of SettingsView by looking up its id in the given root view, letting
 * ButterKnife.bind wire the whole screen with one constructor call. Each lookup is required, so a
 * missing view fails at bind time instead of surfacing later as a null field.
 */
package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedor.loandebt.R;

public final class SettingsView_ViewBinding
        implements Unbinder {


    public SettingsView_ViewBinding(SettingsView target, View source) {

        // Typed lookups cast to the field's widget class and throw, naming the field, if the view
        // is missing or of another type.
        target.checkBoxPassword = Utils.findRequiredViewAsType(source, R.id.checkBoxPasswordSet, "field 'checkBoxPassword'",
                CheckBox.class);
        target.checkBoxStatistic = Utils
                .findRequiredViewAsType(source, R.id.checkBoxStatistic, "field 'checkBoxStatistic'", CheckBox.class);

        target.tvComment = Utils.findRequiredViewAsType(source, R.id.textViewPayOffComment, "field 'tvComment'", TextView.class);
        target.tvProActive = Utils.findRequiredViewAsType(source, R.id.textViewProActive, "field 'tvProActive'", TextView.class);

        // Fields declared as plain View need only to be present, so findRequiredView is used
        // without a cast.
        target.layPassword = Utils.findRequiredView(source, R.id.layPassword, "field 'layPassword'");
        target.layBackup = Utils.findRequiredView(source, R.id.layBackup, "field 'layBackup'");
        target.layStatistic = Utils.findRequiredView(source, R.id.layStatistic, "field 'layStatistic'");
        target.layAppLanguage = Utils.findRequiredView(source, R.id.layAppLanguage, "field 'layAppLanguage'");
        target.layProMode = Utils.findRequiredView(source, R.id.layProMode, "field 'layProMode'");
        // The field name differs from its id; the description string carries the field name, so a
        // failure points at the Java field.
        target.layPayOffText = Utils.findRequiredView(source, R.id.layPayOff, "field 'layPayOffText'");
        target.splitterLine = Utils.findRequiredView(source, R.id.splitterPassword, "field 'splitterLine'");
        target.buttonBack = Utils.findRequiredView(source, R.id.buttonBack, "field 'buttonBack'");
        target.buttonAccessToPhoneBook = Utils
                .findRequiredView(source, R.id.buttonAccessToPhoneBook, "field 'buttonAccessToPhoneBook'");

        // The language and theme text views use typed lookups, because their setters call setText
        // on them.
        target.tvAppLanguage = Utils
                .findRequiredViewAsType(source, R.id.textViewAppLanguage, "field 'tvAppLanguage'", TextView.class);
        target.layAppTheme = Utils.findRequiredView(source, R.id.layAppTheme, "field 'layAppTheme'");
        target.tvAppTheme = Utils.findRequiredViewAsType(source, R.id.textViewAppTheme, "field 'tvAppTheme'", TextView.class);
    }

    @Override
    public void unbind() {
        // No references are held, so there is nothing to release
    }
}
