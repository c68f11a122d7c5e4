package com.dravedor.loandebt.data;

import com.dravedor.loandebt.sort.SortSetting;

/**
 * Maps the ListSettings calls onto the wrapped sort setting; getSortOrder and setSortOrder both
 * work in its order index.
 */
public abstract class AbstractSettingsAdapter<T extends SortSetting> implements ListSettings {
    protected final T delegate;

    public AbstractSettingsAdapter(T delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getSortOrder() {
        return SortSetting.toOrderIndex(delegate);
    }

    @Override
    public boolean isAscending() {
        return delegate.isAscending();
    }

    @Override
    public String getOrderClause() {
        return delegate.orderClause();
    }

    @Override
    public void setSortOrder(int selectedIndex) {
        SortSetting.applyOrderIndex(delegate, selectedIndex);
    }
}
