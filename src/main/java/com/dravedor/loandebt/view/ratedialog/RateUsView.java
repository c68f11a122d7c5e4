/*
 * Dialog contract for the rate presenter, adding nothing beyond the dialog view operations.
 */
package com.dravedor.loandebt.view.ratedialog;

import com.dravedor.loandebt.presenter.RatePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface RateUsView extends DialogView<RatePresenter> {
}
