/*
 * Backup options dialog. createDialog builds a window from a layout, and once that layout is
 * inflated onDialogInflated binds the widgets and hooks the encryption checkbox and sign-out
 * button to SignOutPresenter. It then attaches itself so the presenter can fill it through the
 * setters. The setters write to bound fields, so they work only after that inflation.
 */
package com.dravedor.loandebt.view.backup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.backup.SignOutPresenter;
import com.dravedor.loandebt.util.DateFormats;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class BackupOptionsView extends BaseDialogView<SignOutPresenter>
        implements BackupOptionsDisplay {
    @BindView(R.id.textViewDate)
    TextView tvLastBackupTime;
    @BindView(R.id.checkBoxEncrypt)
    CheckBox chbUseEncryption;
    @BindView(R.id.tvInternalPath)
    TextView tvInternalPath;
    @BindView(R.id.tvExternalPath)
    TextView tvExternalPath;
    @BindView(R.id.buttonCloudSignOut)
    Button buttonCloudSignOut;

    public BackupOptionsView(SignOutPresenter presenter) {
        super(presenter);
    }

    @Override
    public void setLastBackupTime(long time) {
        // A time of zero or less means there is no backup yet, so a placeholder is shown instead
        // of a date.
        tvLastBackupTime.setText(time > 0 ? DateFormats.formatDateTime(time, true) : "---");
    }

    @Override
    public void setInternalPath(String path) {
        // An empty path hides the line rather than showing a blank one; path must not be null
        // because isEmpty is called on it.
        if (!path.isEmpty()) {
            tvInternalPath.setText(path);
            tvInternalPath.setVisibility(View.VISIBLE);
        } else {
            tvInternalPath.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExternalPath(String path) {
        if (!path.isEmpty()) {
            tvExternalPath.setText(path);
            tvExternalPath.setVisibility(View.VISIBLE);
        } else {
            tvExternalPath.setVisibility(View.GONE);
        }
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.backup_storage);
        builder.setLayout(R.layout.dialog_backup_options);
        builder.setOnViewInflated(this::onDialogInflated);
        builder.setPositiveButton(AppResources.getString(R.string.close), this::dismiss);
        return builder.build();
    }

    @Override
    public void setUseEncryption(boolean useEncryption) {
        chbUseEncryption.setChecked(useEncryption);
    }

    public void onDialogInflated(View v) {
        ButterKnife.bind(this, v);
        // The click fires after the box has toggled, so isChecked already returns the new value.
        chbUseEncryption.setOnClickListener((w) -> {
            presenter.setEncryptionEnabled(chbUseEncryption.isChecked());
        });
        buttonCloudSignOut.setOnClickListener(v1 -> {
            presenter.onSignOutClicked();
        });
        // Attached last, after binding and listeners, so the setters the presenter calls on attach
        // find non-null views.
        presenter.attachView(this);
    }

    @Override
    public void showCloudSignOut(String label, boolean visible) {
        buttonCloudSignOut.setText(label);
        buttonCloudSignOut.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
