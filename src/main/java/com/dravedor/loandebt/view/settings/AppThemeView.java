/*
 * Shows the app's day or night mode choice as radio buttons and hands the chosen AppCompatDelegate
 * night-mode constant to the presenter on save. getThemeButtons and getThemeModes return parallel
 * arrays: follow-system first, then light for MODE_NIGHT_NO, then dark for MODE_NIGHT_YES. The
 * dialog binds its widgets and attaches the presenter in initViews, which runs when the layout
 * inflates.
 */
package com.dravedor.loandebt.view.settings;

import android.view.View;
import android.widget.RadioButton;

import android.support.v7.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.settings.ThemeSettingPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public class AppThemeView
        extends BaseDialogView<ThemeSettingPresenter>
        implements AppThemeContract {

    @BindView(R.id.appThemeDark)
    RadioButton themeDark;
    @BindView(R.id.appThemeLight)
    RadioButton themeLight;
    @BindView(R.id.appThemeSystem)
    RadioButton themeSystem;

    public AppThemeView(ThemeSettingPresenter presenter) {
        super(presenter);
    }

    @Override
    public void setTheme(int mode) {
        RadioButton[] buttons = getThemeButtons();
        int[] themes = getThemeModes();

        // Follow-system is checked first as a default, so any mode outside the three listed leaves
        // it selected.
        themeSystem.setChecked(true);

        // Example: mode MODE_NIGHT_YES matches index 2 and checks the dark button.
        for (int i = 0; i < buttons.length; i++)
            if (themes[i] == mode) {
                buttons[i].setChecked(true);
                break;
            }
    }

    private int[] getThemeModes() {
        // Order must match getThemeButtons entry for entry; the two arrays are indexed together.
        return new int[]{
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
                AppCompatDelegate.MODE_NIGHT_NO,
                AppCompatDelegate.MODE_NIGHT_YES
        };
    }

    private RadioButton[] getThemeButtons() {
        return new RadioButton[]{
                themeSystem,
                themeLight,
                themeDark
        };
    }

    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        presenter.attachView(this);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.app_theme_mode);
        builder.setLayout(R.layout.dialog_app_theme_mode);
        builder.setOnViewInflated(this::initViews);
        builder.setPositiveButton(AppResources.getString(R.string.save), () ->
                presenter.confirm(getSelectedTheme()));
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> presenter.cancel());

        return builder.build();
    }

    private int getSelectedTheme() {
        RadioButton[] buttons = getThemeButtons();
        int[] themes = getThemeModes();

        for (int i = 0; i < buttons.length; i++)
            if (buttons[i].isChecked())
                return themes[i];

        // Falls back to follow-system when no button is checked.
        return themes[0];
    }
}
