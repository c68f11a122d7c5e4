/*
 * Joins the MVP view contract with dialog window operations for presenter-driven dialogs.
 */
package com.dravedor.loandebt.view.dialog;

import com.dravedor.loandebt.presenter.Presenter;
import com.dravedor.loandebt.view.MvpView;

public interface DialogView<TPresenter extends Presenter> extends MvpView<TPresenter>,
    DialogWindow {

}
