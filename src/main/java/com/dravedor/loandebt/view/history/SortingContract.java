package com.dravedor.loandebt.view.history;

import com.dravedor.loandebt.presenter.history.ItemDeletePresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface SortingContract extends DialogView<ItemDeletePresenter> {
    /**
     * sortOrder is used as a position in the list of sort labels.
     */
    void showSortOrder(int sortOrder);
}
