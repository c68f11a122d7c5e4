/*
 * Commands a settings password presenter gives its setup dialog: switch to change mode, show or
 * tick the fingerprint option, and clear the fields.
 */
package com.dravedor.loandebt.view.password;

import com.dravedor.loandebt.presenter.settings.PasswordPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface SetupPasswordContract extends DialogView<PasswordPresenter> {

    void setChangeMode(boolean changeMode);

    void setFingerprintVisible(boolean visible);

    void reset();

    void setFingerprintChecked(boolean checked);
}
