// Stand-in for the Samsung Pass SDK, a device SDK that is not served: it reports no Samsung fingerprint device.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    public void initialize(Context context) {
    }

    public boolean isFeatureEnabled(int feature) {
        return false;
    }
}
