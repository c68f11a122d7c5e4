// Stand-in for the Google API client's account credential, whose tokens come from Play services,
// which cannot run here. It only carries the app's context and the chosen account to the Drive stand-in.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private Account account;

    private GoogleAccountCredential(Context context) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context);
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        this.account = account;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getSelectedAccountName() {
        return account == null ? null : account.name;
    }

    @Override
    public void initialize(HttpRequest request) {
    }
}
