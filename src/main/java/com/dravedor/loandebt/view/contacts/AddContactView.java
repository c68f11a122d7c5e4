/*
 * Dialog for adding a contact along with a first balance entry. createDialog builds the alert from
 * dialog_add_contact and runs initView once it is inflated. initView binds the base class's amount
 * and comment fields, then this class's views, then wires the listeners. Plus and minus send the
 * trimmed name, amount and comment to presenter.saveTransaction with a sign of 1 or -1. Every edit
 * to the name asks presenter.checkNameExists, and the answer comes back through setNameExists,
 * which shows or hides a warning. showNameSuggestions fills the autocomplete list. The presenter
 * is attached in the constructor.
 */
package com.dravedor.loandebt.view.contacts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.contacts.ContactPickerPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BalanceBaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

import java.util.Arrays;
import java.util.List;

public final class AddContactView extends BalanceBaseDialogView<ContactPickerPresenter> implements ContactPickerView {

    @BindView(R.id.editTextName)
    AutoCompleteTextView editName;
    @BindView(R.id.buttonPlus)
    View buttonPlus;
    @BindView(R.id.buttonMinus)
    View buttonMinus;
    @BindView(R.id.buttonCancel)
    View buttonCancel;
    @BindView(R.id.tvContactAlreadyExists)
    View tvContactAlreadyExists;

    public AddContactView(ContactPickerPresenter presenter) {
        super(presenter);
        presenter.attachView(this);
    }

    /**
     * multiplier is 1 for the plus button and -1 for minus; the amount is passed on as raw trimmed
     * text, for example " 50 " becomes "50".
     */
    private void submitContact(int multiplier) {
        String name = editName.getText().toString().trim();
        String value = editValue.getText().toString().trim();
        String comment = editComment.getText().toString().trim();
        presenter.saveTransaction(multiplier, name, value, comment);
    }

    @Override
    public void showNameSuggestions(String[] options) {
        // A fresh adapter replaces the old one on each call, so the suggestions are exactly the
        // latest options.
        List<String> names = Arrays.asList(options);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(AppResources.getAppContext(), R.layout.completion_list_item, names);
        editName.setAdapter(adapter);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        // Enter, on key release, moves focus to the amount field; returning false lets the key
        // event still go on to default handling.
        editName.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                editValue.requestFocus();
            }
            return false;
        });
        buttonPlus.setOnClickListener(v -> submitContact(1));
        buttonMinus.setOnClickListener(v -> submitContact(-1));
        buttonCancel.setOnClickListener(v -> dismiss());
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires when showName sets the text, so a name filled in by the presenter is
                // checked too.
                presenter.checkNameExists(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder b = new AlertDialogBuilder();
        b.setTitle(R.string.adding);
        b.setLayout(R.layout.dialog_add_contact);
        // editName is bound in initView, so this works only because inflation happens before the
        // dialog is shown.
        b.setOnShowListener(() -> InputMethods.showKeyboard(editName));
        b.setOnViewInflated(this::initView);
        return b.build();
    }

    @Override
    public void showName(String name) {
        editName.setText(name);
    }

    @Override
    public void setNameExists(boolean exists) {
        // GONE rather than INVISIBLE, so the warning takes no space when the name is new.
        tvContactAlreadyExists.setVisibility(exists ? View.VISIBLE : View.GONE);
    }
}
