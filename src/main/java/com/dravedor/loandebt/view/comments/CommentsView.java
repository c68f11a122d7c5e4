/*
 * Contract for a comments dialog, through which its presenter pushes the array of comments to
 * show.
 */
package com.dravedor.loandebt.view.comments;

import com.dravedor.loandebt.presenter.CommentsPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface CommentsView extends DialogView<CommentsPresenter> {
    void showComments(String[] comments);
}
