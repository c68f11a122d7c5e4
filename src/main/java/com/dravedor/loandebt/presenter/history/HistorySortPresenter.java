/*
 * Lets the user pick a sort order. The choice is written to the shared list settings, the history
 * presenter reloads its list, and the dialog closes.
 */
package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.store.entry.HistoryListSettings;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.history.SortingContract;

public final class HistorySortPresenter
		extends BasePresenter<SortingContract>
{
    private HistoryListSettings settings;
    private HistoryPresenter historyPresenter;

    public HistorySortPresenter(HistoryListSettings settings, HistoryPresenter historyPresenter)
    {
        this.settings = settings;
        this.historyPresenter = historyPresenter;
    }

    public void onSortOrderSelected(int index)
    {
        // Settings change first because onSortOrderChanged reads the order back from them to
        // refresh the list.
        settings.setSortOrder(index);
        historyPresenter.onSortOrderChanged();

        getViewOrNull().showSortOrder(index);
        getViewOrNull().dismiss();
    }

    @Override protected void onViewAttached(SortingContract view)
    {
        view.showSortOrder(settings.getSortOrder());
    }
}
