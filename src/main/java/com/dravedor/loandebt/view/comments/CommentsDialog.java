/*
 * Dialog view that lists comments and hands both taps and removals to the presenter. The
 * constructor attaches itself to the presenter. createDialog builds the adapter and the alert
 * dialog: a row tap passes its index to onItemClicked, and after inflation bindRemoveAction routes
 * remove taps to removeComment. showComments depends on createDialog having run first, since that
 * is where the adapter is created.
 */
package com.dravedor.loandebt.view.comments;

import android.view.View;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.CommentsPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class CommentsDialog extends BaseDialogView<CommentsPresenter> implements CommentsView {
    private CommentsAdapter adapter;

    public CommentsDialog(CommentsPresenter presenter) {
        super(presenter);
        presenter.attachView(this);
    }

    @Override
    protected DialogWindow createDialog() {
        adapter = new CommentsAdapter(AppResources.getAppContext());
        AlertDialogBuilder b = new AlertDialogBuilder();
        b.setTitle(R.string.last_comments);
        b.setAdapter(adapter, index -> presenter.onItemClicked(index));
        b.setOnViewInflated(this::bindRemoveAction);
        return b.build();
    }

    @Override
    public void showComments(String[] comments) {
        adapter.setComments(comments);
    }

    /**
     * The inflated view is not used; the method only has to fit the setOnViewInflated callback.
     */
    public void bindRemoveAction(View view) {
        adapter.setRemoveCallback(comment -> presenter.removeComment(comment));
    }
}
