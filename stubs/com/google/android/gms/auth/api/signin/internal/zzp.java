// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
// Keeps the signed-in account where GoogleSignIn's silent sign-in reads it.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class zzp {
    private final Context context;

    private zzp(Context context) {
        this.context = context;
    }

    static zzp zzd(Context context) {
        return new zzp(context.getApplicationContext());
    }

    void zzc(GoogleSignInOptions options, GoogleSignInAccount account) {
        context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE).edit()
                .putString("account", account.getAccount().name).apply();
    }
}
