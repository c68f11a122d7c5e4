/*
 * Fingerprint backend that delegates to a SamsungFingerprintIdentifier, which holds the callback
 * and the listening state. startAuthentication stores the callback before it starts listening, and
 * cancel stops listening.
 */
package com.dravedor.loandebt.fingerprint;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dravedor.loandebt.permission.PermissionHelper;

@SuppressLint("StaticFieldLeak")
final class SamsungPassAuthenticator implements FingerprintAuthenticator {
    private final SamsungFingerprintIdentifier identifier;

    public SamsungPassAuthenticator(Context context) {
        this.identifier = new SamsungFingerprintIdentifier(context);
    }

    @Override
    public void startAuthentication(AuthenticatorCallback callback) {
        identifier.setCallback(callback);
        identifier.startListening();
    }

    @Override
    public boolean isAvailable() {
        // Availability needs the permission check to pass and at least one registered finger.
        if (!PermissionHelper.requestSurveyPermission(() -> {})) {
            return false;
        }

        return identifier.hasRegisteredFinger();
    }

    @Override
    public void cancel() {
        identifier.stopListening();
    }
}
