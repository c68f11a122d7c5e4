/*
 * Loads the what's-new items each time its view becomes visible and passes them to the view
 * through withView.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.store.whatsnew.WhatsNewSource;
import com.dravedor.loandebt.view.whatsnew.WhatsNewView;

public final class WhatsNewPresenter extends BasePresenter<WhatsNewView> {
    private WhatsNewSource whatsNewLoader;

    public WhatsNewPresenter(WhatsNewSource whatsNewLoader) {
        this.whatsNewLoader = whatsNewLoader;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Hiding the view does nothing; becoming visible again loads the items again.
        if (!visible) {
            return;
        }

        whatsNewLoader.load(items -> {
            this.withView(v -> v.showItems(items));
        });
    }
}
