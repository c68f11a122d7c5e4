// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
// The remote sign-in service is not here: every call is refused.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class zzv implements zzu {
    private final IBinder binder;

    zzv(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void zzc(zzt reply, GoogleSignInOptions options) throws RemoteException {
        throw new RemoteException("no sign-in service");
    }

    @Override
    public void zzd(zzt reply, GoogleSignInOptions options) throws RemoteException {
        throw new RemoteException("no sign-in service");
    }

    @Override
    public void zze(zzt reply, GoogleSignInOptions options) throws RemoteException {
        throw new RemoteException("no sign-in service");
    }
}
