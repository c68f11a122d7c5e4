package com.dravedor.loandebt.view.backup;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.presenter.backup.BackupPresenter;
import com.dravedor.loandebt.view.BannerContract;
import com.dravedor.loandebt.view.MenuPage;

import java.util.List;

/**
 * Backup list screen. setBackups replaces the whole list, and toggleMenu from MenuPage opens the
 * more menu.
 */
public interface BackupDisplay extends BannerContract<BackupPresenter>,
        MenuPage {
    public void setCloudSignInVisible(boolean visible);

    void setBackups(List<BackupEntry> backups);
}
