/*
 * Calls a password presenter makes on its check screen: show an error, hide the keyboard, or
 * switch between fingerprint and password entry.
 */
package com.dravedor.loandebt.view.password;

import com.dravedor.loandebt.presenter.PasswordPresenter;
import com.dravedor.loandebt.view.BannerContract;

public interface CheckPasswordContract extends BannerContract<PasswordPresenter> {

    void showError();

    void hideKeyboard();

    void setFingerprintMode(boolean fingerprintMode);
}
