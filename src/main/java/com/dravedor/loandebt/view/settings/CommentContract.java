/*
 * Lets a payoff-comment presenter put the existing comment text into the dialog's input field.
 */
package com.dravedor.loandebt.view.settings;

import com.dravedor.loandebt.presenter.settings.PayoffCommentPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface CommentContract extends DialogView<PayoffCommentPresenter> {

    void setComment(String comment);
}
