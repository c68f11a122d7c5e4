package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class zzl extends zzc {
    private final zzk call;

    zzl(zzk call) {
        this.call = call;
    }

    @Override
    public final void zze(Status status) {
        // Only zze is overridden; any other reply reaches zzc and throws.
        this.call.setResult(status);
    }
}
