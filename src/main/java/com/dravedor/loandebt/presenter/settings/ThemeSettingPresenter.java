/*
 * Drives the theme dialog. On show, it selects the saved mode from ThemeController. On confirm, it
 * applies the chosen mode to the current activity, notifies the optional callback and closes.
 * Cancel only closes.
 */
package com.dravedor.loandebt.presenter.settings;

import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.ThemeController;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.settings.AppThemeContract;

public class ThemeSettingPresenter extends BasePresenter<AppThemeContract> {
    private ThemeController setting;
    private ParamAction<Integer> callback;

    public ThemeSettingPresenter(ThemeController setting) {
        this.setting = setting;
    }

    void setCallback(ParamAction<Integer> callback) {
        this.callback = callback;
    }

    public void cancel() {
        getViewOrNull().dismiss();
    }

    public void confirm(int content) {
        // Applied before the callback and dismiss, so the settings label updates after the mode is
        // already in effect.
        setting.applyMode(content, AppUi.getActivity());
        if(callback != null)
            callback.call(content);
        getViewOrNull().dismiss();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if(!visible)return;
        getViewOrNull().setTheme(setting.getSavedMode());
    }

}
