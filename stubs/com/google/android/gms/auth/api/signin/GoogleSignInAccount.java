// Stand-in for Google sign-in's account (see GoogleSignIn): the chosen account's name.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private final String name;

    public GoogleSignInAccount(String name) {
        this.name = name;
    }

    public Account getAccount() {
        return new Account(name, "com.google");
    }
}
