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
    private final GoogleSignInOptions E;

    public zzg(Context context, Looper looper, ClientSettings clientSettings, GoogleSignInOptions googleSignInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 91, clientSettings, connectionCallbacks, onConnectionFailedListener);
        // A null options argument is replaced by the result of a new Builder.
        googleSignInOptions = googleSignInOptions == null ? new GoogleSignInOptions.Builder().a() : googleSignInOptions;
        // A new options object is built only when d() has scopes, with e called once per Scope;
        // otherwise E keeps the options as given.
        if (!clientSettings.d().isEmpty()) {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(googleSignInOptions);
            for (Scope scope : clientSettings.d()) {
                builder.e(scope);
            }
            googleSignInOptions = builder.a();
        }
        this.E = googleSignInOptions;
    }

    @Override
    public final boolean f() {
        return true;
    }

    @Override
    protected final String m() {
        // Must match the descriptor passed to queryLocalInterface in n.
        return "com.google.android.gms.auth.api.signin.internal.ISignInService";
    }

    @Override
    protected final IInterface n(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process returns its own zzu implementation; any other binder is
        // wrapped in zzv.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
        if (queryLocalInterface instanceof zzu) {
            return (zzu) queryLocalInterface;
        }
        return new zzv(iBinder);
    }

    @Override
    public final int q() {
        return 12451000;
    }

    /**
     * These options are what c_2 and e_2 send with their requests.
     */
    public final GoogleSignInOptions q0() {
        return this.E;
    }

    @Override
    public final Intent t() {
        return zzh.b(C(), this.E);
    }

    @Override
    protected final String w() {
        return "com.google.android.gms.auth.api.signin.service.START";
    }
}
