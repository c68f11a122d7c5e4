// Stand-in for the Samsung Pass SDK's fingerprint reader (see Spass): there is no Samsung fingerprint
// device, so no finger is registered and identifying never starts.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public void startIdentify(IdentifyListener listener) {
        throw new IllegalStateException("no Samsung fingerprint device");
    }

    public void cancelIdentify() {
    }

    public interface IdentifyListener {
        void onFinished(int result);

        void onReady();

        void onStarted();

        void onCompleted();
    }
}
