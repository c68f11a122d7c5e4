/*
 * Runs the backup list screen. It lists backups from SyncService into the view and, on each show,
 * asks for storage permission, backs up if data changed and reloads the list. It exports and syncs
 * with the cloud while a Navigator progress screen is open. It picks a backup file with a chooser,
 * remembering the folder in prefs, and hands a readable entry to the import screen. The entry set
 * by selectBackup is what delete and share act on.
 */
package com.dravedor.loandebt.presenter.backup;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ShareHelper;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.async.TaskExecutor;
import com.dravedor.loandebt.data.StoragePaths;
import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.backup.SyncStatus;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.filechooser.FileChooserDialog;
import com.dravedor.loandebt.permission.PermissionHelper;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.backup.BackupDisplay;
import com.dravedor.loandebt.view.backup.BackupOptionsDisplay;

import java.io.File;

/**
 * selectBackup must be called before confirmDeleteBackup or shareLocalBackup, since both read
 * selectedBackup without a null check.
 */
public final class BackupPresenter extends BasePresenter<BackupDisplay> {
    private SyncService syncService;
    private PrefsStore prefs;
    private StoragePaths storagePaths;
    private BackupEntry selectedBackup;
    private AppSettings appSettings;

    public BackupPresenter(SyncService syncService, PrefsStore prefs, StoragePaths storagePaths, AppSettings appSettings) {
        this.syncService = syncService;
        this.prefs = prefs;
        this.storagePaths = storagePaths;
        this.appSettings = appSettings;
    }

    /**
     * withAuth is passed straight to SyncService and decides whether loading may use auth; the
     * list reaches the view through withView.
     */
    private void loadBackups(boolean withAuth) {
        syncService.loadItems(withAuth, list -> {
            this.withView(view -> view.setBackups(list));
        });
    }

    private void updateAutoSyncVisibility() {
        // The cloud sign-in control is visible only for pro users while no sync is active.
        boolean canShow = appSettings.isPro() & !syncService.isSyncing();

        getViewOrNull().setCloudSignInVisible(canShow);
    }

    public void showStorageInfo() {
        Navigator.showAlert(R.string.backup_storage, R.string.backup_storage_info);
    }

    public void openBackupOptions() {
        Navigator.openScreen(BackupOptionsDisplay.class);
    }

    public void confirmDeleteBackup() {
        // "%1" in the text is replaced by the selected backup's date label.
        String dialogText = AppResources
                .getString(R.string.delete_backup_confirm)
                .replace("%1", selectedBackup.getDateLabel());

        Navigator.showConfirmDialog(null, dialogText, () -> {
            // After deleting, the list is reloaded without auth.
            syncService.deleteItem(selectedBackup);
            syncService.loadItems(false, list -> {
                this.withView(view -> view.setBackups(list));
            });
        }, null, AppResources.getString(R.string.delete), AppResources.getString(R.string.cancel));
    }

    public void exportToCloud() {
        Navigator.showProgress(R.string.exporting_data_to_cloud);

        // The connection check runs through TaskExecutor, so the toast is posted back to the UI
        // thread. Progress is closed whatever isSuccess is, and isSuccess decides whether the list
        // reload uses auth and whether the saved toast shows.
        TaskExecutor.execute(() -> syncService.backupNow(true, isSuccess -> {
            Navigator.dismissProgress();
            loadBackups(isSuccess);

            if (isSuccess)
                AppUi.postToUi(() -> ToastHelper.showToastResource(R.string.import_data_saved));
        }));
    }

    public void shareLocalBackup() {
        File backupFile = new File(selectedBackup.path);

        // A missing file is skipped with no message.
        if (backupFile.exists()) {
            ShareHelper.shareFile(backupFile);
        }
    }

    public void refreshBackups() {
        loadBackups(true);
    }

    public void selectBackup(int position) {
        selectedBackup = syncService.getItem(position);
    }

    public void openContactsScreen() {
        Navigator.openContacts();
    }

    public void syncWithCloud() {
        // Without network only an alert is shown, and no progress screen is opened.
        if (!AppUi.isNetworkAvailable()) {
            Navigator.showAlert(R.string.cloud_storage, R.string.cloud_have_no_internet);
            return;
        }

        Navigator.showProgress(R.string.cloud_sync_progress);
        syncService.runSync(status -> {
            // Only a JustSynced status reloads the list. Every status updates the sign-in control
            // and closes progress.
            if (status == SyncStatus.JustSynced) {
                syncService.loadItems(false, list -> {
                    this.withView(view -> view.setBackups(list));
                });
            }

            this.withView(view -> view.setCloudSignInVisible(!syncService.isSyncing()));

            Navigator.dismissProgress();
        });
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (!visible) {
            return;
        }

        // The backup and reload run only inside the permission callback, while the sign-in
        // visibility below is updated at once.
        PermissionHelper.requestStorage(() -> {
            syncService.backupIfChanged(false, isSuccess -> {
                loadBackups(isSuccess);
            });
        });

        updateAutoSyncVisibility();
    }

    public void importBackup(BackupEntry backupEntry) {
        Navigator.showImportedBackup(backupEntry);
    }

    public void pickBackupFile() {
        FileChooserDialog chooser = FileChooserDialog.create(AppUi.getActivity());
        chooser.setSelectionCallback(path -> {
            // The chooser's current folder is saved under "backupStoredPath" so the next pick
            // starts there.
            prefs.putString("backupStoredPath", chooser.getCurrentPath());

            BackupEntry entry = syncService.readItem(path);

            // A null entry from readItem means the file could not be read as a backup, which leads
            // to the format alert instead of the import screen.
            AppUi.postToUi(() -> {
                if (entry != null) {
                    Navigator.showImportedBackup(entry);
                } else {
                    Navigator.showAlert(R.string.backups, R.string.import_incorrect_format);
                }
            });
        });

        String startPath = storagePaths.getStoreDir();

        // Falls back to the store directory when no folder has been saved yet.
        chooser.show(prefs.getString("backupStoredPath", startPath));
    }
}
