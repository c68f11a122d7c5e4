/*
 * Keeps the pro state as one flag taken from BillingService. The constructor reads it,
 * refreshProState and fetchProState read it again, and a successful purchase in activatePro sets
 * it. The prefs argument does not feed into it. All four query methods return that same flag, so
 * pro, pro mode, pro active and sync allowed always agree.
 */
package com.dravedor.loandebt.data.settings;

import android.app.Activity;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ResultCallback;
import com.dravedor.loandebt.prefs.PrefsStore;

import billing.BillingService;

public final class SettingsStoreImpl implements AppSettings {
    private boolean pro;

    /**
     * The pro state is the purchase service's alone; no stored setting can turn it on.
     */
    public SettingsStoreImpl(PrefsStore prefs) {
        pro = BillingService.isPurchased();
    }

    @Override
    public boolean isPro() {
        return pro;
    }

    @Override
    public boolean isProMode() {
        return pro;
    }

    @Override
    public boolean isProActive() {
        return pro;
    }

    @Override
    public boolean isSyncAllowed() {
        return pro;
    }

    @Override
    public void refreshProState(Action done) {
        // The purchase is re-read before done runs, so code in the callback already sees the new
        // flag.
        pro = BillingService.isPurchased();
        done.call();
    }

    @Override
    public void fetchProState(Action done) {
        refreshProState(done);
    }

    @Override
    public void activatePro(Activity activity, ResultCallback<Integer, String> callback) {
        // A failed purchase leaves the flag as it was and reports the pro_mode_not_purchased text.
        // Only a success sets it and reports 1.
        if (BillingService.purchase(activity)) {
            pro = true;
            callback.onSuccess(1);
        } else
            callback.onError(AppResources.getString(R.string.pro_mode_not_purchased));
    }
}
