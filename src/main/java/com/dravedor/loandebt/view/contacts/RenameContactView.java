/*
 * Rename dialog with a label for the current name and an editable name field offering completion
 * suggestions. The builder inflates the layout, and onViewCreated binds the views and then
 * attaches the presenter. The presenter then pushes the current name, a starting new name and the
 * suggestions. When the dialog shows, the keyboard is raised for the edit field. Rename passes the
 * field's text to presenter.onConfirm, and Cancel calls onCancel.
 */
package com.dravedor.loandebt.view.contacts;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.contacts.ContactNamePresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

import java.util.List;

public final class RenameContactView extends BaseDialogView<ContactNamePresenter> implements ContactRenameView {
    @BindView(R.id.editTextName)
    AutoCompleteTextView editName;
    @BindView(R.id.textViewName)
    TextView tvName;

    public RenameContactView(ContactNamePresenter presenter) {
        super(presenter);
    }

    @Override
    public void showCurrentName(String name) {
        tvName.setText(name);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(R.string.renaming);
        builder.setLayout(R.layout.dialog_rename);
        builder.setOnViewInflated(this::onViewCreated);
        builder.setOnShowListener(() -> InputMethods.showKeyboardForEdit(editName, true));
        builder.setPositiveButton(AppResources.getString(R.string.rename), () -> {
            // Read at click time, so the presenter gets whatever the field holds then, possibly an
            // empty string.
            String name = editName.getText().toString();
            presenter.onConfirm(name);
        });
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> presenter.onCancel());
        return builder.build();
    }

    @Override
    public void showNameSuggestions(List<String> names) {
        // Each call builds a fresh adapter that replaces any earlier suggestion list, shown in the
        // given order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppResources.getAppContext(), R.layout.completion_list_item, names);
        editName.setAdapter(adapter);
    }

    /**
     * Puts the text in the field and the cursor at its end; name must not be null.
     */
    @Override
    public void showNewName(String name) {
        editName.setText(name);
        editName.setSelection(name.length());
    }

    public void onViewCreated(View view) {
        // Binding must come before attachView, since the presenter's first calls write to these
        // fields.
        ButterKnife.bind(this, view);
        presenter.attachView(this);
    }
}
