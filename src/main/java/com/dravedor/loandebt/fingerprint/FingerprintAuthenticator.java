/*
 * Fingerprint backend contract: check availability, start or cancel a scan, and receive failure,
 * an error code, or success with a key string.
 */
package com.dravedor.loandebt.fingerprint;

public interface FingerprintAuthenticator {
    void startAuthentication(AuthenticatorCallback callback);

    boolean isAvailable();

    void cancel();

    interface AuthenticatorCallback {
        void onFailed();

        void onError(int errorCode);

        void onSucceeded(String publicKey);
    }
}
