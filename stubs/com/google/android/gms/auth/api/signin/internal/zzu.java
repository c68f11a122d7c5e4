// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
package com.google.android.gms.auth.api.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public interface zzu extends IInterface {
    void V0(zzt reply, GoogleSignInOptions options) throws RemoteException;

    void G3(zzt reply, GoogleSignInOptions options) throws RemoteException;

    void Y3(zzt reply, GoogleSignInOptions options) throws RemoteException;
}
