package com.dravedor.loandebt.backup;

import com.dravedor.loandebt.Refreshable;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.callback.ParamAction;

import java.util.List;

public interface SyncService extends Refreshable {

    void    runSync(ParamAction<SyncStatus> onComplete);
    void    loadItems(boolean useAsCurrent, ParamAction<List<BackupEntry>> onComplete);
    void    download(String key, ParamAction<BackupData> onComplete);
    void    countItems(boolean useAsCurrent, ParamAction<Integer> param);
    void    checkConnection(boolean ask,ParamAction<Boolean> resultAction);
    boolean checkAuth(boolean ask, ParamAction<Boolean> onAnswerAction);

    boolean isSyncing();
    boolean hasPendingChanges();

    void cancel();

    boolean containsItem(BackupEntry item);
    BackupEntry getItem(int position);
    BackupEntry getCurrentItem();
    BackupEntry findItem(String fileName);

    long getLastSyncTime();

    void refresh2();

    void setAutoSync(boolean syncMode);
}
