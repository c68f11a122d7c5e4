/*
 * Edits the payoff comment text. On show, it loads the stored comment into the view. On confirm,
 * it trims the input, shows it, closes the dialog and stores it in CommentHistoryStore.
 */
package com.dravedor.loandebt.presenter.settings;

import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.settings.CommentContract;

public final class PayoffCommentPresenter extends BasePresenter<CommentContract> {
    private CommentHistoryStore comments;

    public PayoffCommentPresenter(CommentHistoryStore comments) {
        this.comments = comments;
    }

    public void cancel() {
        getViewOrNull().dismiss();
    }

    public void confirm(String content) {
        // Trimmed, so "  paid " is shown and stored as "paid".
        String name = content.trim();
        getViewOrNull().setComment(name);
        getViewOrNull().dismiss();
        comments.setPayoffTotal(name);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if(visible) {
            getViewOrNull().setComment(comments.getPayoffTotal());
        }
    }

}
