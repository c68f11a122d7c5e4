/*
 * Background loader that asks each GoogleApiClient to sign in, then blocks until the accepting
 * clients report through onComplete or five seconds pass. The semaphore carries those completions
 * from the callbacks to the waiting load, which returns null in every case.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.SignInConnectionListener;

import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class zze extends AsyncTaskLoader implements SignInConnectionListener {
    private Set<GoogleApiClient> clients;
    private Semaphore completions = new Semaphore(0);

    public zze(Context context, Set<GoogleApiClient> set) {
        super(context);
        this.clients = set;
    }

    @Override
    public final Object loadInBackground() {
        int i = 0;
        // Counts only the clients whose maybeSignIn(this) returned true; that count is how many
        // onComplete() calls the wait below expects.
        for (GoogleApiClient googleApiClient : this.clients) {
            if (googleApiClient.maybeSignIn(this)) {
                i++;
            }
        }
        try {
            // Returns after i permits or the timeout, whichever comes first; with i of 0 it
            // returns at once, and its boolean outcome is not used.
            this.completions.tryAcquire(i, 5, TimeUnit.SECONDS);
            return null;
        } catch (InterruptedException e) {
            Log.i("GACSignInLoader", "Unexpected InterruptedException", e);
            // Re-sets the interrupt status that the exception cleared.
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public final void onComplete() {
        // Each call releases one permit toward the count awaited in loadInBackground.
        this.completions.release();
    }

    @Override
    protected final void onStartLoading() {
        // Drops permits left from an earlier load so they cannot count toward this one.
        this.completions.drainPermits();
        forceLoad();
    }
}
