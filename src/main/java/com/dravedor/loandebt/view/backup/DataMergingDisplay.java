/*
 * What the import confirmation dialog shows: a summary of the backup file's contents and the
 * initial state of the remove-existing choice.
 */
package com.dravedor.loandebt.view.backup;

import com.dravedor.loandebt.presenter.backup.ImportBackupPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface DataMergingDisplay extends DialogView<ImportBackupPresenter> {
    void showImportSummary(String path, int namesCount, int historyCount, long plusAmount, long minusAmount);

    void setRemoveExisting(boolean removeExisting);
}
