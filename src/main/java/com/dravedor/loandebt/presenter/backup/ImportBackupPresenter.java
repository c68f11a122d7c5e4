/*
 * Holds one backup entry chosen for import and shows its file path, counts and totals on the merge
 * screen. On confirmation it closes that screen, shows progress, loads the file through
 * SyncService and writes it with a Writer from DiContainer. A load error is reported to analytics
 * and shown as an alert. On success the contact list page is opened. setItemToMerge must run
 * before confirmMerge.
 */
package com.dravedor.loandebt.presenter.backup;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.analytics.Analytics;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.data.write.bulk.WriteMode;
import com.dravedor.loandebt.data.write.bulk.Writer;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.backup.DataMergingDisplay;
import com.dravedor.loandebt.view.contacts.ContactListContract;

import java.security.InvalidParameterException;

public final class ImportBackupPresenter extends BasePresenter<DataMergingDisplay> {
    private BackupEntry backupToMerge;
    private SyncService syncService;
    private Analytics analytics;

    public ImportBackupPresenter(SyncService syncService, Analytics analytics) {
        this.syncService = syncService;
        this.analytics = analytics;
    }

    /**
     * rewriteAll selects WriteMode.Rewrite; false selects InsertOrUpdate. The merge screen is
     * closed after writing.
     */
    private void mergeBackup(BackupData data, boolean rewriteAll) {
        Writer dataStoreWriter = DiContainer.resolve(Writer.class);
        dataStoreWriter.write(data, rewriteAll ? WriteMode.Rewrite : WriteMode.InsertOrUpdate);

        getViewOrNull().dismiss();
    }

    /**
     * The summary reaches the view through withView, using the fields of the stored entry.
     */
    public void setItemToMerge(BackupEntry itemToMerge) {
        this.backupToMerge = itemToMerge;
        this.withView(view ->
                view.showImportSummary(backupToMerge.path,
                        backupToMerge.loanCount,
                        backupToMerge.paymentCount,
                        backupToMerge.totalAmount,
                        backupToMerge.totalPaid));
    }

    public void cancel() {
        getViewOrNull().dismiss();
    }

    /**
     * setItemToMerge must have been called first, or InvalidParameterException is thrown. The
     * merge screen is closed before the backup is read.
     */
    public void confirmMerge(boolean isRewriteAll) {
        if (backupToMerge == null) {
            throw new InvalidParameterException("itemToMerge isn't set!");
        }

        getViewOrNull().dismiss();

        Navigator.showProgress(R.string.importing_data);

        // data.error non-null means the load failed, and nothing is written in that case.
        syncService.loadData(backupToMerge.path, data -> {
            String error = data.error;

            if (error != null) {
                Navigator.dismissProgress();

                // Escape the message so it stays a valid JSON string
                String escapedError = error.replace("\\", "\\\\").replace("\"", "\\\"");
                // For an error of bad "x" the payload becomes {"value":"bad \"x\""}.
                analytics.reportEvent("backup : error load from file", "{\"value\":\"" + escapedError + "\"}");

                Navigator.showAlertText(AppResources.getString(R.string.importing), error);

                return;
            }

            mergeBackup(data, isRewriteAll);

            // The contact list is opened before progress is closed.
            Navigator.openPage(ContactListContract.class);
            Navigator.dismissProgress();
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible) {
            // Each time the screen appears, the remove-existing option resets to off, so a full
            // rewrite must be chosen again.
            getViewOrNull().setRemoveExisting(false);
        }
    }
}
