package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class zzn extends zzc {
    private final zzm call;

    zzn(zzm call) {
        this.call = call;
    }

    @Override
    public final void zzf(Status status) {
        // Only zzf is overridden; any other reply reaches zzc and throws.
        this.call.setResult(status);
    }
}
