/*
 * Confirmation dialog for removing a contact. createDialog describes an alert with a custom layout
 * and two buttons. Once the layout is inflated, onViewCreated binds the two text views and then
 * attaches the presenter, which fills them through showName and showBalance. Remove calls
 * presenter.deleteSelected, and Cancel calls presenter.cancel.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.contacts.RemoveContactPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class RemoveContactView extends BaseDialogView<RemoveContactPresenter> implements ContactRemovalView {
    @BindView(R.id.textViewName)
    TextView tvNameInfo;
    @BindView(R.id.textViewHasActive)
    TextView tvBalanceInfo;

    public RemoveContactView(RemoveContactPresenter presenter) {
        super(presenter);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.remove_contact_title);
        builder.setLayout(R.layout.dialog_remove_contact);
        builder.setOnViewInflated(this::onViewCreated);
        builder.setPositiveButton(AppResources.getString(R.string.remove), () -> presenter.deleteSelected());
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> presenter.cancel());
        return builder.build();
    }


    @Override
    public void showName(String name) {
        // Every {0} placeholder in the prompt is replaced with the name, as String.replace does.
        tvNameInfo.setText(AppResources.getString(R.string.remove_contact_prompt).replace("{0}", name));
    }

    @Override
    public void showBalance(String balance) {
        // The string "0" hides the warning; the text is set either way. balance must not be null.
        boolean hasActive = !balance.equals("0");
        tvBalanceInfo.setVisibility(hasActive ? View.VISIBLE : View.GONE);
        tvBalanceInfo.setText(AppResources.getString(R.string.remove_contact_has_activity).replace("{0}", balance));
    }

    public void onViewCreated(View view) {
        // Bind before attach, since the presenter may call showName or showBalance right away.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
    }
}
