package com.dravedor.loandebt.data.settings;

import android.app.Activity;

import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.callback.ResultCallback;

/**
 * The pro mode as the store's purchase service reports it, and what it opens.
 */
public interface AppSettings {
    boolean isPro();

    boolean isProMode();

    boolean isProActive();

    boolean isSyncAllowed();

    void refreshProState(Action done);

    void fetchProState(Action done);

    /**
     * Buys pro mode: onSuccess(1) once it is bought, onError with the reason otherwise.
     */
    void activatePro(Activity activity, ResultCallback<Integer, String> callback);
}
