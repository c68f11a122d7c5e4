package com.dravedor.loandebt.view.settings;

import com.dravedor.loandebt.presenter.settings.NameSettingPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface CommentContract extends DialogView<NameSettingPresenter> {

    /**
     * Replaces the text in the comment input with the given value.
     */
    void setComment(String comment);
}
