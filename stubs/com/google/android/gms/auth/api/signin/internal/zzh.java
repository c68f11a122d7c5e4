// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

final class zzh {
    static Intent zzc(Context context, GoogleSignInOptions options) {
        return new Intent(GoogleSignInClient.ACTION_SIGN_IN).setPackage(context.getPackageName());
    }
}
