package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.store.entry.HistoryListSettings;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.history.SortingContract;

public final class ItemDeletePresenter
		extends BasePresenter<SortingContract>
{
    private HistoryListSettings repository;
    private HistoryPresenter historyPresenter;

    public ItemDeletePresenter(HistoryListSettings repository, HistoryPresenter historyPresenter)
    {
        this.repository = repository;
        this.historyPresenter = historyPresenter;
    }

    public void deleteAt(int index)
    {
        // The order is saved before the history presenter is told, so its reload uses the new
        // order.
        repository.setSortOrder(index);
        historyPresenter.onSortOrderChanged();

        getViewOrNull().showSortOrder(index);
        getViewOrNull().dismiss();
    }

    @Override protected void onViewAttached(SortingContract view)
    {
        // Whenever a view attaches, it shows the stored order, not the last index picked.
        view.showSortOrder(repository.getSortOrder());
    }
}
