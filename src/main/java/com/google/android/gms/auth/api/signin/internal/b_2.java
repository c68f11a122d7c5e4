package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class b_2 extends zzc {
    private final a a;

    /**
     * Holds the call so the reply can read its s and t fields and complete it.
     */
    b_2(a call) {
        this.a = call;
    }

    @Override
    public final void Z2(GoogleSignInAccount account, Status status) {
        // A null account skips the zzp step. The result is passed to the call either way, so a
        // failure status still completes it.
        if (account != null) {
            zzp.c(this.a.s).b(this.a.t, account);
        }
        this.a.a(new GoogleSignInResult(account, status));
    }
}
