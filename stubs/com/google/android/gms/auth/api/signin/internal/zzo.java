// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

abstract class zzo {
    private Result result;

    zzo(GoogleApiClient client) {
    }

    protected abstract Result createFailedResult(Status status);

    protected abstract void doExecute(Api.AnyClient client) throws RemoteException;

    public final void setResult(Result result) {
        this.result = result;
    }
}
