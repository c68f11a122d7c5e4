/*
 * Dialog view type for the about screen, paired with AboutPresenter; it adds no methods.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.AboutPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface AboutContract extends DialogView<AboutPresenter> {
    
}
