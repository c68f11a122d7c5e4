/*
 * Shows what's-new entries in a dialog. The constructor attaches the dialog to its presenter,
 * createDialog builds an alert with a title, an OK button and a WhatsNewAdapter, and showItems
 * passes the presenter's items to that adapter. Because adapter is assigned only in createDialog,
 * showItems must not run before it.
 */
package com.dravedor.loandebt.view.whatsnew;

import android.view.View;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.WhatsNewPresenter;
import com.dravedor.loandebt.store.whatsnew.NewsItem;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class WhatsNewDialog
        extends BaseDialogView<WhatsNewPresenter>
        implements WhatsNewView {

    private WhatsNewAdapter adapter;

    public WhatsNewDialog(WhatsNewPresenter presenter) {
        super(presenter);
        presenter.attachView(this);
    }

    @Override
    protected DialogWindow createDialog() {
        // Builds the adapter with the application context; rows themselves inflate from the list
        // parent's context in getView.
        adapter = new WhatsNewAdapter(AppResources.getAppContext());

        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.whats_new);
        builder.setAdapter(adapter, null);
        builder.setOnViewInflated(this::onOkClicked);
        builder.setPositiveButton("OK", null);
        return builder.build();
    }

    @Override
    public void showItems(NewsItem[] items) {
        adapter.setItems(items);
    }

    public void onOkClicked(View view) {

    }
}
