/*
 * Lets a theme presenter tell its dialog which night-mode constant to mark as selected.
 */
package com.dravedor.loandebt.view.settings;

import com.dravedor.loandebt.presenter.settings.ThemeSettingPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface AppThemeContract extends DialogView<ThemeSettingPresenter> {

    void setTheme(int mode);
}
