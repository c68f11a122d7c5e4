/*
 * Presents a dialog for setting, changing or resetting the app password and for turning
 * fingerprint unlock on or off. createDialog configures the builder; once the layout inflates,
 * initViews binds the widgets, wires the reset link and the fingerprint checkbox, and only then
 * attaches the presenter. Each value handed to the presenter is trimmed first, and Save sends the
 * current password with both new entries, leaving all checking of them to the presenter.
 */
package com.dravedor.loandebt.view.password;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.settings.PasswordPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class SetupPasswordView
        extends BaseDialogView<PasswordPresenter>
        implements SetupPasswordContract {

    @BindView(R.id.editTextPassCur)
    EditText editPassCur;
    @BindView(R.id.editTextPass1)
    EditText editPass1;
    @BindView(R.id.editTextPass2)
    EditText editPass2;
    @BindView(R.id.chbUseFingerprint)
    CheckBox chbUseFingerprint;
    @BindView(R.id.layCurPassword)
    View layCurPassword;
    @BindView(R.id.textViewSubTitle)
    TextView textViewSubTitle;
    @BindView(R.id.textViewReset)
    View buttonReset;

    public SetupPasswordView(PasswordPresenter presenter) {
        // Nothing is built here; the widget fields stay null until the dialog inflates its layout
        // and initViews runs.
        super(presenter);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.password_protect);
        builder.setLayout(R.layout.dialog_password);
        // initViews runs once the layout is inflated, and it is also where the presenter gets
        // attached.
        builder.setOnViewInflated(this::initViews);
        builder.setPositiveButton(AppResources.getString(R.string.set), this::onSaveClicked);
        builder.setNegativeButton(AppResources.getString(R.string.cancel), this::dismiss);
        // When the dialog shows, focus and the keyboard go to the first field the user has to
        // fill.
        builder.setOnShowListener(this::focusEmptyField);

        return builder.build();
    }

    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        buttonReset.setOnClickListener(v -> onResetClicked());

        chbUseFingerprint.setOnClickListener(v -> {
            // The click listener runs after the box has toggled, so isChecked already gives the
            // new state, sent along with the trimmed current password.
            String curPass = editPassCur.getText().toString().trim();
            presenter.toggleLock(chbUseFingerprint.isChecked(), curPass);
        });

        // Attached last, so presenter calls such as setChangeMode find the bound fields.
        presenter.attachView(this);
    }

    @Override
    public void setChangeMode(boolean changeMode) {
        // Change mode shows the current-password row and setup mode hides it; focusEmptyField
        // decides which field to focus from this visibility.
        layCurPassword.setVisibility(changeMode ? View.VISIBLE : View.GONE);
        textViewSubTitle.setText(AppResources.getString(changeMode ? R.string.change_password
                : R.string.setup_password));
    }

    @Override
    public void setFingerprintVisible(boolean visible) {
        chbUseFingerprint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reset() {
        // All three fields are cleared, including the current-password field even when its row is
        // hidden.
        editPassCur.setText("");
        editPass1.setText("");
        editPass2.setText("");
    }

    @Override
    public void setFingerprintChecked(boolean checked) {
        chbUseFingerprint.setChecked(checked);
    }

    private void onResetClicked() {
        String curPass = editPassCur.getText().toString().trim();
        presenter.resetPassword(curPass);
    }

    private void onSaveClicked() {
        String curPass = editPassCur.getText().toString().trim();
        String pass1 = editPass1.getText().toString().trim();
        String pass2 = editPass2.getText().toString().trim();
        presenter.changePassword(curPass, pass1, pass2);
    }

    private void focusEmptyField() {
        // With the current-password row visible (change mode) that field gets focus; otherwise the
        // first new-password field does.
        InputMethods.showKeyboard(layCurPassword.getVisibility() ==
                View.VISIBLE ? editPassCur : editPass1);
    }
}
