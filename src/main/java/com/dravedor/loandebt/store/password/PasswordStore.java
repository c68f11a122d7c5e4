/*
 * Contract for the app password and the fingerprint setting, with a callback notified when the
 * password changes.
 */
package com.dravedor.loandebt.store.password;

import com.dravedor.loandebt.callback.Action;

public interface PasswordStore {
    boolean hasPassword();
    void setFingerprintEnabled(boolean useFingerprint);
    void clearPassword();
    void resetPassword();
    void setChangeCallback(Action callback);
    void setPassword(String password);
    boolean isFingerprintEnabled();
    boolean checkPassword(String password);
}
