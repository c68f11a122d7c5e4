/*
 * Adapts FingerprintManager results to AuthenticatorCallback. Errors other than code 10 go to
 * onError, a rejected finger goes to onFailed, and success delivers the public key string from
 * FingerprintKeyManager.
 */
package com.dravedor.loandebt.fingerprint;

import android.annotation.SuppressLint;
import android.hardware.fingerprint.FingerprintManager;

@SuppressLint("NewApi")
class FingerprintManagerCallback extends FingerprintManager.AuthenticationCallback {
    private final FingerprintAuthenticator.AuthenticatorCallback callback;

    FingerprintManagerCallback(FingerprintAuthenticator.AuthenticatorCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        // 10: authentication canceled by the user
        if (errorCode != 10) {
            callback.onError(errorCode);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onFailed();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // The key string is null when the key store cannot be read, and it is passed on unchanged.
        callback.onSucceeded(FingerprintKeyManager.getInstance().getPublicKeyString());
    }
}
