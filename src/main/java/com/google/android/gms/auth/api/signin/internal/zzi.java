/*
 * Pending sign-in call: doExecute sends the options to the service along with a zzj reply handler.
 * That handler records a returned account and sets this call's result.
 */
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
 * Keeps the context and options that zzj reads when the reply arrives.
 */
final class zzi extends zzo {
    final Context context;
    final GoogleSignInOptions options;

    zzi(GoogleApiClient googleApiClient, Context context, GoogleSignInOptions options) {
        super(googleApiClient);
        this.context = context;
        this.options = options;
    }

    @Override
    protected final Result createFailedResult(Status status) {
        // A failure yields a result with no account, carrying only the status.
        return new GoogleSignInResult(null, status);
    }

    /**
     * The client given is cast to zzg and its service to zzu; a zzj built on this call receives
     * the reply.
     */
    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzu) ((zzg) anyClient).getService()).zzc(new zzj(this), this.options);
    }
}
