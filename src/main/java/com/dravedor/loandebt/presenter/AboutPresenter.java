/*
 * Handles the about screen's two actions: opening the store listing through AppEnv, where any
 * exception becomes a toast instead of a crash, and opening the what's-new screen.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.view.AboutContract;
import com.dravedor.loandebt.view.whatsnew.WhatsNewView;

public final class AboutPresenter extends BasePresenter<AboutContract> {

    public void openPlayMarket() {
        try {
            AppEnv.openLink();
        } catch (Exception ignored) {
            ToastHelper.showToastResource(R.string.failed_to_open_play_market);
        }
    }

    public void openWhatsNew() {
        Navigator.openScreen(WhatsNewView.class);
    }
}
