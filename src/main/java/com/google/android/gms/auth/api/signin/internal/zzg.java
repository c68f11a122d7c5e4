/*
 * Client for the sign-in service: it settles the sign-in options once in the constructor and binds
 * through the start action and descriptor below. It then turns the returned binder into a service
 * interface. The stored options feed both getSignInIntent and the calls made through this client.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

public final class zzg extends GmsClient {
    private final GoogleSignInOptions options;

    public zzg(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions googleSignInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, onConnectionFailedListener);
        // A null argument is replaced by options from a fresh Builder with nothing set.
        googleSignInOptions = googleSignInOptions == null ? new GoogleSignInOptions.Builder().build() : googleSignInOptions;
        // A new options object is built only when getAllRequestedScopes() has scopes, with requestScopes called once per Scope;
        // otherwise options keeps them as given.
        if (!clientSettings.getAllRequestedScopes().isEmpty()) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(googleSignInOptions);
            for (Scope scope : clientSettings.getAllRequestedScopes()) {
                builder.requestScopes(scope);
            }
            googleSignInOptions = builder.build();
        }
        this.options = googleSignInOptions;
    }

    @Override
    public final boolean requiresSignIn() {
        // Always true, so this client reports that it needs sign-in.
        return true;
    }

    @Override
    protected final String getServiceDescriptor() {
        // Must match the descriptor passed to queryLocalInterface in createServiceInterface.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder iBinder) {
        // A null binder gives a null service interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        // When the binder's local interface is a zzu instance it is used directly; otherwise a new
        // zzv wraps the binder.
        if (queryLocalInterface instanceof zzu) {
            return (zzu) queryLocalInterface;
        }
        return new zzv(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    /**
     * These options are what zzk and zzm send with their requests.
     */
    public final GoogleSignInOptions zzg() {
        return this.options;
    }

    @Override
    public final Intent getSignInIntent() {
        // Builds the intent from this client's context and the settled options, including any
        // scopes added in the constructor.
        return zzh.zzc(getContext(), this.options);
    }

    @Override
    protected final String getStartServiceAction() {
        // Action used to start the service this client binds to, paired with the descriptor above.
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
