package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Keeps the context and options that b_2 reads when the reply arrives.
 */
final class a extends g {
    final Context s;
    final GoogleSignInOptions t;

    a(GoogleApiClient googleApiClient, Context context, GoogleSignInOptions options) {
        super(googleApiClient);
        this.s = context;
        this.t = options;
    }

    @Override
    protected final Result f(Status status) {
        // The failure result built here carries only the status, with a null account.
        return new GoogleSignInResult(null, status);
    }

    @Override
    protected final void s(Api.AnyClient anyClient) throws RemoteException {
        ((zzu) ((zzg) anyClient).getService()).V0(new b_2(this), this.t);
    }
}
