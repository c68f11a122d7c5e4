/*
 * Runs the backup options screen: last sync time, encryption switch, cloud button label and
 * storage paths. The cloud button shows the pro-only dialog to non-pro users. When not syncing, it
 * closes this screen and starts a cloud sync through the shared BackupPresenter. When syncing, it
 * asks to confirm sign out and then whether to delete data. Either answer signs out. A success
 * refreshes the button and, if data was deleted, the backup list.
 */
package com.dravedor.loandebt.presenter.backup;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.data.StoragePaths;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.data.settings.AppSettings;
import com.dravedor.loandebt.permission.PermissionHelper;
import com.dravedor.loandebt.presenter.BasePresenter;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.backup.BackupOptionsDisplay;

public final class SignOutPresenter extends BasePresenter<BackupOptionsDisplay> {
    private SyncService syncService;
    private AppSettings appSettings;
    private StoragePaths storagePaths;
    private BackupPresenter backupPresenter;

    public SignOutPresenter(SyncService syncService, StoragePaths storagePaths, AppSettings appSettings, BackupPresenter backupPresenter) {
        this.syncService = syncService;
        this.storagePaths = storagePaths;
        this.appSettings = appSettings;
        this.backupPresenter = backupPresenter;
    }

    private void signOut(boolean deleteData) {
        Navigator.showProgress(R.string.processing_data);

        // Result 0 shows an error toast and 1 a success alert. Any other value only closes the
        // progress screen.
        syncService.signOut(deleteData, result -> {
            Navigator.dismissProgress();

            if (result == 0) {
                ToastHelper.showLongToastText(AppResources.getString(R.string.sign_out_error_text));
            } else if (result == 1) {
                Navigator.showAlertText(null, AppResources.getString(R.string.sign_out_done_text));

                refreshSignInButton();

                if (deleteData) {
                    // Data was deleted, so the backup list is reloaded with auth.
                    backupPresenter.refreshBackups();
                }
            }
        });
    }

    private void refreshSignInButton() {
        // While syncing, the button offers sign out; otherwise it offers sign in.
        String label = AppResources.getString(syncService.isSyncing() ? R.string.sign_out_button : R.string.google_drive_sign_in);
        boolean isPro = appSettings.isPro();

        this.withView(view -> view.showCloudSignOut(label, isPro));
    }

    public void onSignOutClicked() {
        if (!appSettings.isPro()) {
            Navigator.showProOnlyDialog(R.string.cloud_storage);

            return;
        }

        if (!syncService.isSyncing()) {
            getViewOrNull().dismiss();
            backupPresenter.syncWithCloud();

            return;
        }

        Navigator.showConfirmDialog(
                null,
                AppResources.getString(R.string.sign_out_confirm),
                () -> Navigator.showConfirmDialog(null,
                        AppResources.getString(R.string.sign_out_clean_data_confirm),
                        () -> signOut(true), () -> signOut(false),
                        AppResources.getString(R.string.yes),
                        AppResources.getString(R.string.no)),
                null,
                AppResources.getString(R.string.sign_out),
                AppResources.getString(R.string.cancel));
    }

    public void setEncryptionEnabled(boolean enabled) {
        syncService.setEncryptionEnabled(enabled);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if (!visible) {
            return;
        }

        getViewOrNull().setLastBackupTime(syncService.getLastSyncTime());
        getViewOrNull().setUseEncryption(syncService.isEncryptionEnabled());
        refreshSignInButton();

        // The storage paths are filled in 100 ms later, and only after the storage permission
        // callback runs.
        AppUi.postToUiDelayed(
                () -> PermissionHelper.requestStorage(() -> {
                    this.withView(view -> {
                        view.setInternalPath(storagePaths.toReadablePath(storagePaths.getStoreDir()));
                        view.setExternalPath(storagePaths.toReadablePath(storagePaths.getExternalDataDir()));
                    });
                }), 100L);
    }
}
