/*
 * Handles the password setup dialog. It checks the current password before changing it, clearing
 * it or toggling fingerprint unlock, and reports each rejection with a toast. On becoming visible,
 * it resets the view, then sets change mode, fingerprint visibility and the checkbox state from
 * PasswordStore and FingerprintAuthenticator. A successful change or reset closes the dialog,
 * while toggling fingerprint leaves it open.
 */
package com.dravedor.loandebt.presenter.settings;

import com.dravedor.loandebt.R;
import com.dravedor.loandebt.analytics.Analytics;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.fingerprint.FingerprintAuthenticator;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.store.password.PasswordStore;
import com.dravedor.loandebt.view.password.SetupPasswordContract;

public final class PasswordPresenter extends BasePresenter<SetupPasswordContract> {
    private PasswordStore passwordStore;
    private FingerprintAuthenticator fingerprint;
    public PasswordPresenter(PasswordStore passwordStore,
                             Analytics analytics,
                             FingerprintAuthenticator fingerprint) {
        this.passwordStore = passwordStore;
        this.fingerprint = fingerprint;
    }

    /**
     * When a password exists and the current one is wrong, the checkbox is reverted to !enabled so
     * the view matches the unchanged stored flag. With no password, the flag is saved without any
     * check.
     */
    public void toggleLock(boolean enabled, String currentPass) {
        if(passwordStore.hasPassword()) {
            if(!passwordStore.checkPassword(currentPass)) {
                ToastHelper.showToastResource(R.string.incorrect_current_password);
                getViewOrNull().setFingerprintChecked(!enabled);
                return;
            }
        }
        passwordStore.setFingerprintEnabled(enabled);
    }

    public void resetPassword(String currentPass) {
        // There is no hasPassword guard here, so the current password is always checked before
        // clearing.
        if(!passwordStore.checkPassword(currentPass)) {
            ToastHelper.showToastResource(R.string.incorrect_current_password);
            return;
        }
        passwordStore.clearPassword();
        ToastHelper.showToastResource(R.string.password_resetted);
        getViewOrNull().dismiss();
    }

    public void changePassword(String currentPass, String pass, String confirmPass) {
        if(passwordStore.hasPassword()) {
            if(!passwordStore.checkPassword(currentPass)) {
                ToastHelper.showToastResource(R.string.incorrect_current_password);
                return;
            }
        }

        // The new password must be non-empty and equal to its confirmation. The checks run in
        // order and stop at the first failure, each with its own toast.
        if(pass.length() == 0) {
            ToastHelper.showToastResource(R.string.password_is_empty);
            return;
        }

        if(!pass.equals(confirmPass)) {
            ToastHelper.showToastResource(R.string.incorrect_confirm_password);
            return;
        }

        passwordStore.setPassword(pass);
        getViewOrNull().dismiss();
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            getViewOrNull().reset();
            getViewOrNull().setChangeMode(passwordStore.hasPassword());
            getViewOrNull().setFingerprintVisible(fingerprint.isAvailable());
            getViewOrNull().setFingerprintChecked(passwordStore.isFingerprintEnabled());
        }
    }
}
