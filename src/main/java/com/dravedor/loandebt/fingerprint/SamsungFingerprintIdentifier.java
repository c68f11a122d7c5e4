/*
 * Drives a Samsung Pass identification and maps its result codes onto AuthenticatorCallback. The
 * listening flag prevents overlapping identify calls: startListening sets it only once the shared
 * cipher is obtained, and onFinished or stopListening clears it. setCallback must come before
 * startListening, because results that arrive with no callback are dropped.
 */
package com.dravedor.loandebt.fingerprint;

import android.content.Context;
import android.os.Handler;

import com.samsung.android.sdk.pass.SpassFingerprint;

class SamsungFingerprintIdentifier extends SpassFingerprint implements SpassFingerprint.IdentifyListener {
    private boolean listening;
    private FingerprintAuthenticator.AuthenticatorCallback callback;

   SamsungFingerprintIdentifier(Context context) {
        super(context);
    }

    void stopListening() {
        if (listening) {
            listening = false;
            cancelIdentify();
        }
    }

    void setCallback(FingerprintAuthenticator.AuthenticatorCallback callback) {
        this.callback = callback;
    }

    void startListening() {
        if (listening) {
            return;
        }

        try {
            // Identification starts only when the key store cipher is ready; a null cipher leaves
            // listening false, and nothing is reported to the callback.
            if (FingerprintKeyManager.getInstance().getCipher() != null) {
                listening = true;
                startIdentify(this);
            }

        } catch (Exception e) {
            // retry later
            Handler handler = new Handler();
            // After an exception, the start is retried after 2000 ms on a Handler tied to the
            // calling thread's Looper; each further failure schedules another retry.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startListening();
                }
            }, 2000);

            listening = false;
        }
    }

    @Override
    public void onFinished(int result) {
        if (callback != null) {
            // Code 0 reports success with the public key, 8 is ignored, 12 and 16 report onFailed,
            // and any other code is passed to onError.
            switch (result) {
                case 0:
                    callback.onSucceeded(FingerprintKeyManager.getInstance().getPublicKeyString());
                    break;

                case 8:
                    break;

                case 12:
                case 16:
                    callback.onFailed();
                    break;

                default:
                    callback.onError(result);
                    break;

            }
        }

        // Cleared for every result, so a later startListening can begin a new identification.
        listening = false;
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onCompleted() {

    }
}
