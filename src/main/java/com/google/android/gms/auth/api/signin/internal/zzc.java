/*
 * Base reply handler whose three callbacks all throw UnsupportedOperationException. A subclass
 * overrides only the reply it expects, as zzj does with the account-and-status zzc.
 */
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class zzc extends zzt {
    @Override
    public void zzc(GoogleSignInAccount googleSignInAccount, Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zzf(Status status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void zze(Status status) {
        throw new UnsupportedOperationException();
    }
}
