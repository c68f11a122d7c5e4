package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class d_2 extends zzc {
    private final c_2 a;

    d_2(c_2 call) {
        this.a = call;
    }

    @Override
    public final void t1(Status status) {
        // Only t1 is overridden; any other reply reaches zzc and throws.
        this.a.a(status);
    }
}
