package com.dravedor.loandebt.presenter.history;

import com.dravedor.loandebt.store.entry.EntryStore;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.view.history.SortingContract;

public final class ItemDeletePresenter
		extends BasePresenter<SortingContract>
{
    private EntryStore repository;
    private HistoryPresenter historyPresenter;

    public ItemDeletePresenter(EntryStore repository, HistoryPresenter historyPresenter)
    {
        this.repository = repository;
        this.historyPresenter = historyPresenter;
    }

    public void deleteAt(int index)
    {
        // The order is saved before the history presenter is told, so its reload uses the new
        // order.
        repository.setValue(index);
        historyPresenter.onSortOrderChanged();

        getViewOrNull().showSortOrder(index);
        getViewOrNull().dismiss();
    }

    @Override protected void onViewAttached(SortingContract view)
    {
        // Whenever a view attaches, it shows the stored order, not the last index picked.
        view.showSortOrder(repository.getCount());
    }
}
