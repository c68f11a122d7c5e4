/*
 * Simple message dialog contract using EmptyPresenter; it adds nothing to DialogView.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.EmptyPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface MessageContract extends DialogView<EmptyPresenter> {
}
