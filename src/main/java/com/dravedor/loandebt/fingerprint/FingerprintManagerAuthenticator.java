/*
 * Fingerprint backend built on the platform FingerprintManager. startAuthentication wraps the
 * shared FingerprintKeyManager cipher in a CryptoObject and sends results through
 * FingerprintManagerCallback. cancel stops the scan through the CancellationSignal created by the
 * most recent start, so it only has an effect after startAuthentication.
 */
package com.dravedor.loandebt.fingerprint;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.dravedor.loandebt.permission.PermissionHelper;

@SuppressLint("NewApi")
final class FingerprintManagerAuthenticator implements FingerprintAuthenticator {
    private CancellationSignal cancellationSignal;
    private final Context context;

    public FingerprintManagerAuthenticator(Context context) {
        this.context = context;
    }

    @Override
    public void startAuthentication(AuthenticatorCallback callback) {
        // A fresh signal is created for each start, because a cancelled CancellationSignal cannot
        // be reused.
        cancellationSignal = new CancellationSignal();

        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(FingerprintKeyManager.getInstance().getCipher());

        if (null != manager) {
            manager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintManagerCallback(callback), null);
        }
    }

    @Override
    public boolean isAvailable() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

        // Availability requires the biometric permission check, both system services, a secure
        // lock screen and at least one enrolled fingerprint.
        return PermissionHelper.requestBiometric(() -> {})
                && (keyguardManager != null)
                && (manager != null)
                && (keyguardManager.isKeyguardSecure())
                && (manager.hasEnrolledFingerprints());
    }

    @Override
    public void cancel() {
        if (cancellationSignal != null) {
            // The field is cleared before cancel is called, so a repeated cancel does nothing.
            CancellationSignal tempSignal = cancellationSignal;
            cancellationSignal = null;
            tempSignal.cancel();
        }
    }
}
