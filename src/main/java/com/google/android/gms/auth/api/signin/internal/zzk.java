/*
 * A sign-in API call whose doExecute passes a new zzl, which holds this call, and the client's
 * zzg() value to zzu.zzd. The zzl handler then sets this call's result to the Status it receives.
 * When the call fails, createFailedResult hands back the failure Status itself as the result.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class zzk extends zzo {
    zzk(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    protected final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    protected final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // Sends the options held by this client (zzg) along with the zzl reply handler.
        zzg signInClient = (zzg) anyClient;
        ((zzu) signInClient.getService()).zzd(new zzl(this), signInClient.zzg());
    }
}
