/*
 * Drives the app-language dialog. When shown, it puts the stored language into the view. On
 * confirm, it saves the chosen value to AppPrefs, passes it to the optional callback and closes
 * the dialog. Cancel closes without saving.
 */
package com.dravedor.loandebt.presenter.settings;

import com.dravedor.loandebt.prefs.AppPrefs;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.view.settings.AppLanguageContract;

public class LanguageSettingPresenter extends BasePresenter<AppLanguageContract> {
    private AppPrefs setting;
    private ParamAction<String> callback;

    public LanguageSettingPresenter(AppPrefs setting) {
        this.setting = setting;
    }

    void setCallback(ParamAction<String> callback) {
        this.callback = callback;
    }

    public void cancel() {
        getViewOrNull().dismiss();
    }

    public void confirm(String content) {
        // Saved before notifying, so a listener that reads AppPrefs sees the new language.
        setting.setAppLang(content);
        if(callback != null)
            callback.call(content);
        getViewOrNull().dismiss();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if(!visible)return;
        getViewOrNull().setLanguage(setting.getAppLang());
    }

}
