// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface zzu extends IInterface {
    void zzc(zzt reply, GoogleSignInOptions options) throws RemoteException;

    void zzd(zzt reply, GoogleSignInOptions options) throws RemoteException;

    void zze(zzt reply, GoogleSignInOptions options) throws RemoteException;
}
