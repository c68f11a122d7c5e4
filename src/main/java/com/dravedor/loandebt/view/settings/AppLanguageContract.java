/*
 * Lets a language presenter tell its dialog which language code to mark as selected.
 */
package com.dravedor.loandebt.view.settings;

import com.dravedor.loandebt.presenter.settings.LanguageSettingPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface AppLanguageContract extends DialogView<LanguageSettingPresenter> {

    void setLanguage(String lang);
}
