/*
 * Pro mode dialog contract that lets the presenter hide the content or the turn-on button and show
 * purchase progress.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.ProModePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface ProModeContract extends DialogView<ProModePresenter> {
    
    void setContentHidden(boolean hidden);
    void setTurnOnHidden(boolean hidden);
    
    void showPurchaseProgress();
}
