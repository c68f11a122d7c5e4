/*
 * Sorting dialog contract: the presenter marks the current sort order by its list index.
 */
package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.presenter.history.HistorySortPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface SortingContract extends DialogView<HistorySortPresenter> {
    void showSortOrder(int sortOrder);
}
