package com.dravedor.loandebt.data;

/**
 * Sort settings of a list. In AbstractSettingsAdapter, getSortOrder reports and setSortOrder takes
 * the same sort order index.
 */
public interface ListSettings {
    int getSortOrder();

    boolean isAscending();

    String getOrderClause();

    void setSortOrder(int value);
}
