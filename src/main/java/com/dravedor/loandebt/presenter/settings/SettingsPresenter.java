/*
 * Backs the main settings screen. On becoming visible, it fills the rows from the stores and
 * preferences. After that, rows are kept current by listeners registered in the constructor and by
 * callbacks attached to the sub-screen presenters it opens through Navigator. Password protection
 * requires an active pro license, while the other entries open directly.
 */
package com.dravedor.loandebt.presenter.settings;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.LanguageNames;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.permission.PermissionHelper;
import com.dravedor.loandebt.prefs.AppPrefs;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.presenter.ProModePresenter;
import com.dravedor.loandebt.store.password.PasswordStore;
import com.dravedor.loandebt.view.ProModeContract;
import com.dravedor.loandebt.view.backup.BackupOptionsDisplay;
import com.dravedor.loandebt.view.password.SetupPasswordContract;
import com.dravedor.loandebt.view.settings.AppLanguageContract;
import com.dravedor.loandebt.view.settings.AppThemeContract;
import com.dravedor.loandebt.view.settings.CommentContract;
import com.dravedor.loandebt.view.settings.SettingsContract;
import com.dravedor.loandebt.analytics.Analytics;

public final class SettingsPresenter extends BasePresenter<SettingsContract> {
    private AppSettings licenseState;
    private CommentHistoryStore comments;
    private Analytics analytics;
    private PasswordStore passwordStore;
    private AppPrefs preferences;

    public SettingsPresenter(AppSettings licenseState,
                             CommentHistoryStore comments,
                             PasswordStore passwordStore,
                             Analytics analytics,
                             AppPrefs preferences) {
        this.licenseState = licenseState;
        this.comments = comments;
        this.analytics = analytics;
        this.passwordStore = passwordStore;
        this.preferences = preferences;

        // The store's listener pushes each new comment name to this screen's label without a
        // reload.
        comments.setListener(name ->
                withView(contract -> contract.setComment(name)));

        // Re-reads hasPassword on every password change, so setting or clearing the password flips
        // the switch while the screen stays open.
        passwordStore.setChangeCallback(() ->
                withView(contract -> contract.setPasswordChecked(passwordStore.hasPassword())));

    }

    /**
     * Reads the license flag and pushes both the flag and its localized label, activated or not
     * activated, to the view.
     */
    private void refreshActivation() {
        boolean active = licenseState.isProActive();
        int textId = active ? R.string.activated : R.string.not_activated;
        withView(contract -> contract.setProActive(active, AppResources.getString(textId)));
    }

    public void openPassword() {
        if(licenseState.isProActive()) {
            Navigator.openScreen(SetupPasswordContract.class);
        } else {
            Navigator.showProOnlyDialog(R.string.password_protect);
        }
    }

    public void openPayoffComment() {
        Navigator.openScreen(CommentContract.class);
    }

    public void openThemeSetting() {
        ThemeSettingPresenter presenter
                = Navigator.openScreen(AppThemeContract.class).getPresenter();

        // The callback is attached after the screen opens. The theme presenter calls it only on
        // confirm, so cancel leaves the shown theme name unchanged.
        presenter.setCallback((Integer option) ->
                withView(contract ->
                        contract.setThemeName(LanguageNames.getThemeModeName(option))));
    }

    public void openLicense() {
        ProModePresenter presenter
                = Navigator.openScreen(ProModeContract.class).getPresenter();

        // The callback's argument is ignored, because refreshActivation re-reads the license state
        // itself.
        presenter.setProCallback(active -> refreshActivation());
    }

    public void requestContactsPermission() {
        // On grant, the "readContacts" flag is stored, and that flag alone keeps the phone-book
        // button hidden on later visits.
        PermissionHelper.requestContacts(() -> {
            preferences.putBoolean("readContacts", true);
            withView(contract -> contract.setPhoneBookVisible(false));
        }, null);
    }

    public void openLanguageSetting() {
        LanguageSettingPresenter presenter
                = Navigator.openScreen(AppLanguageContract.class)
                .getPresenter();

        // Same pattern as the theme: the label updates only when the language dialog confirms.
        presenter.setCallback((String lang) ->
                withView(contract ->
                        contract.setLanguageName(LanguageNames.getLanguageName(lang))));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (!visible) return;
        SettingsContract contract = getViewOrNull();
        contract.setComment(comments.getPayoffTotal());
        contract.setPasswordChecked(passwordStore.hasPassword());
        contract.setStatisticChecked(analytics.isEnabled());
        // The button shows only while the stored flag is unset and the permission is also missing.
        // Either one hides it.
        boolean showPhoneBookButton = !preferences.getBoolean("readContacts", false)
                & !PermissionHelper.hasContactsPermission();
        contract.setPhoneBookVisible(showPhoneBookButton);
        contract.setLanguageName(LanguageNames.getLanguageName(preferences.getAppLang()));
        contract.setThemeName(LanguageNames.getThemeModeName(preferences.getThemeMode()));

        refreshActivation();
    }

    public void goBack() {
        Navigator.openContacts();
    }

    public void openBackup() {
        Navigator.openScreen(BackupOptionsDisplay.class);
    }
}
