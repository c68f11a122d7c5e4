/*
 * Locates the backup, daily, CSV and external-card locations and converts paths between the
 * internal store and external data directories.
 */
package com.dravedor.loandebt.data;

public interface StoragePaths {
    String toExternalPath(String internalPath);

    String getCsvDir();

    String getLoansFilePath();

    String toStorePath(String externalPath);

    String getDailyStorePath();

    boolean hasSdCard();

    String getExternalDataDir();

    String toReadablePath(String path);

    String getStoreDir();
}
