/*
 * Setters the backup options dialog exposes to SignOutPresenter: last backup time, storage paths,
 * encryption flag and the cloud sign-out button.
 */
package com.dravedor.loandebt.view.backup;

import com.dravedor.loandebt.presenter.backup.SignOutPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface BackupOptionsDisplay extends DialogView<SignOutPresenter> {
    void setLastBackupTime(long time);

    void setInternalPath(String path);

    void setExternalPath(String path);

    void setUseEncryption(boolean isChecked);

    void showCloudSignOut(String label, boolean visible);
}
