package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

final class zzj extends zzc {
    private final zzi call;

    /**
     * Holds the call so the reply can read its context and options and complete it.
     */
    zzj(zzi call) {
        this.call = call;
    }

    @Override
    public final void zzc(GoogleSignInAccount account, Status status) {
        // A null account skips the zzp step. The result is passed to the call either way, so a
        // failure status still completes it.
        if (account != null) {
            zzp.zzd(this.call.context).zzc(this.call.options, account);
        }
        this.call.setResult(new GoogleSignInResult(account, status));
    }
}
