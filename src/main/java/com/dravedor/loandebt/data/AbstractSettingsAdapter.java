package com.dravedor.loandebt.data;

import com.dravedor.loandebt.sort.SortSetting;

/**
 * Maps the BackupSettings calls onto the wrapped sort setting; getCount and setValue both work in
 * its order index.
 */
public abstract class AbstractSettingsAdapter<T extends SortSetting> implements BackupSettings {
    protected final T delegate;

    public AbstractSettingsAdapter(T delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCount() {
        return SortSetting.toOrderIndex(delegate);
    }

    @Override
    public boolean isReady() {
        return delegate.isAscending();
    }

    @Override
    public String getLabel() {
        return delegate.orderClause();
    }

    @Override
    public void setValue(int selectedIndex) {
        SortSetting.applyOrderIndex(delegate, selectedIndex);
    }
}
