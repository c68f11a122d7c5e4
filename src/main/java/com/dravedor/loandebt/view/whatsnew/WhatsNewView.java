/*
 * Contract the what's-new presenter uses to push NewsItem entries into its dialog view.
 */
package com.dravedor.loandebt.view.whatsnew;

import com.dravedor.loandebt.presenter.WhatsNewPresenter;
import com.dravedor.loandebt.store.whatsnew.NewsItem;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface WhatsNewView extends DialogView<WhatsNewPresenter> {

    void showItems(NewsItem[] items);
}
