package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class e_2 extends g {
    e_2(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final Result f(Status status) {
        return status;
    }

    @Override
    protected final void s(Api.AnyClient anyClient) throws RemoteException {
        // Sends the options held by this client (q0) along with the f reply handler.
        zzg signInClient = (zzg) anyClient;
        ((zzu) signInClient.getService()).Y3(new f(this), signInClient.q0());
    }
}
