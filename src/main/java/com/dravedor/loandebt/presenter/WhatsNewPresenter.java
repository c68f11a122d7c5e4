package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.store.whatsnew.WhatsNewCallback;
import com.dravedor.loandebt.view.whatsnew.WhatsNewView;

public final class WhatsNewPresenter extends BasePresenter<WhatsNewView> {
    private WhatsNewCallback whatsNewLoader;

    public WhatsNewPresenter(WhatsNewCallback whatsNewLoader) {
        this.whatsNewLoader = whatsNewLoader;
    }

    /**
     * Reloads the items every time the view becomes visible. Nothing is loaded on hide.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            return;
        }

        whatsNewLoader.load(items -> {
            this.withView(v -> v.showItems(items));
        });
    }
}
