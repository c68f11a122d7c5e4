// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
package com.google.android.gms.auth.api.signin.internal;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class zzt {
    public abstract void zzc(GoogleSignInAccount account, Status status);

    public abstract void zzf(Status status);

    public abstract void zze(Status status);
}
