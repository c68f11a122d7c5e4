/*
 * Declares a sync backend's operations: running a sync, listing backups, loading one backup's
 * data, signing out and backing up, each reporting its result through a ParamAction callback. It
 * also has synchronous getters and settings for sync time, encryption and single backups, and
 * extends Releasable.
 */
package com.dravedor.loandebt.backup;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.callback.ParamAction;

import java.util.List;

public interface SyncService extends Releasable {

    void    runSync(ParamAction<SyncStatus> onComplete);
    void    loadItems(boolean reload, ParamAction<List<BackupEntry>> onComplete);
    void    loadData(String path, ParamAction<BackupData> onComplete);
    void    signOut(boolean deleteCloudFiles, ParamAction<Integer> onComplete);
    void    backupNow(boolean sync, ParamAction<Boolean> onComplete);
    boolean backupIfChanged(boolean sync, ParamAction<Boolean> onComplete);

    boolean isSyncing();
    boolean isEncryptionEnabled();

    void normalizeBackupNames();

    boolean deleteItem(BackupEntry item);
    BackupEntry getItem(int position);
    BackupEntry getLatestBackup();
    BackupEntry readItem(String path);

    long getLastSyncTime();

    void markBackedUp();

    void setEncryptionEnabled(boolean encrypt);
}
