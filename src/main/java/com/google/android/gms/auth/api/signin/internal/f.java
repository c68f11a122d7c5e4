package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.common.api.Status;

final class f extends zzc {
    private final e_2 a;

    f(e_2 call) {
        this.a = call;
    }

    @Override
    public final void f2(Status status) {
        // Only f2 is overridden; any other reply reaches zzc and throws.
        this.a.a(status);
    }
}
