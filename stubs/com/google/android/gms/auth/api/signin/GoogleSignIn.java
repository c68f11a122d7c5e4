// Stand-in for Google sign-in (Play services), which cannot run here. No account is signed in until one
// comes back through the sign-in intent's result (an Intent carrying the account name); signOut forgets it.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Keeps the account name in shared preferences opened only by getClient; before that call, an
 * account from a sign-in intent is not remembered and silent sign-in fails.
 */
public final class GoogleSignIn {
    static SharedPreferences store;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        store = activity.getApplicationContext().getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
        return new GoogleSignInClient(activity);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null)
            return Tasks.forException(new ApiException(new Status(12501)));
        remember(name);
        return Tasks.forResult(new GoogleSignInAccount(name));
    }

    static void remember(String name) {
        if (store != null) store.edit().putString("account", name).apply();
    }

    static Task<GoogleSignInAccount> lastAccount() {
        String name = store == null ? null : store.getString("account", null);
        if (name == null)
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        return Tasks.forResult(new GoogleSignInAccount(name));
    }
}
