/*
 * Import confirmation dialog. Once its layout is inflated it binds widgets and attaches to
 * ImportBackupPresenter, which fills in the file summary. The import button hands the presenter
 * the state of the remove-existing checkbox, and the cancel button passes nothing.
 */
package com.dravedor.loandebt.view.backup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.backup.ImportBackupPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class DataMergingView extends BaseDialogView<ImportBackupPresenter>
        implements DataMergingDisplay {
    @BindView(R.id.textViewFilePath)
    TextView tvPath;
    @BindView(R.id.layContent)
    View layContent;
    @BindView(R.id.textViewIncorrectFormat)
    View layError;
    @BindView(R.id.textViewNames)
    TextView tvNames;
    @BindView(R.id.textViewHistory)
    TextView tvHistory;
    @BindView(R.id.textViewPlus)
    TextView tvPlus;
    @BindView(R.id.textViewMinus)
    TextView tvMinus;
    @BindView(R.id.checkBoxRemoveData)
    CheckBox chbRemoveExisting;

    public DataMergingView(ImportBackupPresenter presenter) {
        super(presenter);
    }

    @Override
    public void showImportSummary(String path,
                                  int namesCount,
                                  int historyCount,
                                  long plusAmount,
                                  long minusAmount) {
        tvPath.setText(path);
        tvNames.setText(String.valueOf(namesCount));
        tvHistory.setText(String.valueOf(historyCount));
        // plusAmount is shown with a plus sign and minusAmount with a minus sign, each in its own
        // view.
        MoneyFormat.setSignedAmountText(tvPlus, plusAmount, MoneyFormat.SignMode.Plus);
        MoneyFormat.setSignedAmountText(tvMinus, minusAmount, MoneyFormat.SignMode.Minus);
        // A filled summary reveals the content block and hides the format-error view.
        layContent.setVisibility(View.VISIBLE);
        layError.setVisibility(View.GONE);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.importing);
        builder.setLayout(R.layout.dialog_confirm_import);
        builder.setOnViewInflated(this::onDialogInflated);
        builder.setPositiveButton(AppResources.getString(R.string.action_import), () -> {
            // The checkbox is read when the button is pressed, so whatever state it has at that
            // moment decides, either from setRemoveExisting or from the user's last tap.
            presenter.confirmMerge(chbRemoveExisting.isChecked());
        });
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> {
            presenter.cancel();
        });
        return builder.build();
    }

    @Override
    public void setRemoveExisting(boolean v) {
        // Sets only the box's starting state; the user can still change it before confirming.
        chbRemoveExisting.setChecked(v);
    }

    public void onDialogInflated(View v) {
        ButterKnife.bind(this, v);
        // Attached after binding so the presenter's setters find non-null views.
        presenter.attachView(this);
    }
}
