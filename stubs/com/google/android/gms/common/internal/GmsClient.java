// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
// No Play services process binds here, so getService() answers what createServiceInterface makes of no binder.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class GmsClient implements Api.AnyClient {
    private final Context context;

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings settings,
                        GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failed) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    public final IInterface getService() {
        return createServiceInterface(null);
    }

    public boolean requiresSignIn() {
        return false;
    }

    public int getMinApkVersion() {
        return 0;
    }

    public Intent getSignInIntent() {
        return null;
    }

    protected abstract String getServiceDescriptor();

    protected abstract IInterface createServiceInterface(IBinder binder);

    protected abstract String getStartServiceAction();
}
