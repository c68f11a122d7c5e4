/*
 * Progress dialog contract whose only addition is setting its text from a string resource.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.EmptyPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface ProgressContract extends DialogView<EmptyPresenter> {
    
    void setText(int textRes);
}
