package com.dravedor.loandebt.data;

/**
 * In AbstractSettingsAdapter, getCount reports and setValue takes the same sort order index.
 */
public interface BackupSettings {
    int getCount();

    boolean isReady();

    String getLabel();

    void setValue(int value);
}
