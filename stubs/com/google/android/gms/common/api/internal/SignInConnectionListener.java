// Stand-in for Play services' sign-in internals (see GoogleSignIn), for the project's files in signin/internal.
package com.google.android.gms.common.api.internal;

public interface SignInConnectionListener {
    void onComplete();
}
