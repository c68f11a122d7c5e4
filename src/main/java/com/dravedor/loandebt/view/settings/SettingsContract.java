/*
 * Calls a settings presenter makes to show the password and statistics states, PRO status, payoff
 * comment, phone-book access, and the theme and language names.
 */
package com.dravedor.loandebt.view.settings;

import com.dravedor.loandebt.presenter.settings.SettingsPresenter;
import com.dravedor.loandebt.view.BannerContract;

public interface SettingsContract extends BannerContract<SettingsPresenter> {

    void setPasswordChecked(boolean checked);

    void setStatisticChecked(boolean checked);

    void setProActive(boolean active, String proText);

    void setComment(String comment);

    void setPhoneBookVisible(boolean visible);

    void setThemeName(String name);

    void setLanguageName(String name);
}
