/*
 * Builds the password-check screen from an inflated layout, sends what the user types and taps to
 * the presenter, and applies the presenter's commands back onto the widgets. The constructor
 * inflates the layout, binds and wires the widgets in initViews, then attaches to the presenter,
 * so every field is set before the presenter can call showError or setFingerprintMode. Typed text
 * reaches the presenter on an Enter key-up or a tap on the enter button, and any key press first
 * hides a shown error.
 */
package com.dravedor.loandebt.view.password;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.PasswordPresenter;
import com.dravedor.loandebt.view.BasePresenterView;

public final class CheckPasswordView
        extends BasePresenterView<PasswordPresenter>
        implements CheckPasswordContract {

    private View rootView;

    /**
     * True while the password shows as plain text; it starts false and flips on each tap of the
     * eye icon.
     */
    private boolean passwordVisible;

    @BindView(R.id.layPassword) View layPassword;
    @BindView(R.id.layFingerprint) View layFingerprint;

    @BindView(R.id.buttonSwitchToPassword) View buttonSwitchToPassword;
    @BindView(R.id.buttonEnter) View buttonEnter;

    @BindView(R.id.editText)
    EditText edit;
    @BindView(R.id.textViewError) TextView tvError;
    @BindView(R.id.ivShowPassword) ImageView showHidePassword;

    public CheckPasswordView(PasswordPresenter presenter) {
        super(presenter);

        // Inflated with a null parent, so the view is attached nowhere until a caller adds the one
        // getView returns.
        rootView = AppUi.getInflater().inflate(R.layout.fragment_password, null);
        initViews(rootView);

        // Attached after initViews, so the bound fields exist before the presenter can call into
        // this view.
        presenter.attachView(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void release() {
        super.release();
        // Closes the soft keyboard after the base release, so it does not stay open once the
        // screen goes away.
        InputMethods.hideKeyboard(edit);
    }

    @Override
    public void showError() {
        tvError.setVisibility(View.VISIBLE);
    }

    public void hideError() {
        tvError.setVisibility(View.GONE);
    }

    @Override
    public void hideKeyboard() {
        InputMethods.hideKeyboard(edit);
    }

    @Override
    public void setFingerprintMode(boolean fingerprint) {
        layFingerprint.setVisibility(fingerprint ? View.VISIBLE : View.GONE);
        layPassword.setVisibility(fingerprint ? View.GONE : View.VISIBLE);
        // Switching to password entry opens the keyboard on the field; switching to fingerprint
        // leaves the keyboard as it is.
        if (!fingerprint)
            InputMethods.showKeyboard(edit);
    }

    public void initViews(View rootView) {
        ButterKnife.bind(this, rootView);

        // Entering password
        edit.setOnKeyListener((v, keyCode, event) -> {
            // Any key clears a shown error, not only Enter, which submits once, on key up.
            hideError();
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                presenter.onPasswordEntered(edit.getText().toString());

            // Returning false leaves the event unconsumed, so the EditText still handles the key
            // and inserts the character.
            return false;
        });

        // Show/hide password
        showHidePassword.setOnClickListener(v -> {
            passwordVisible = !passwordVisible;

            if (passwordVisible) {
                edit.setInputType(InputType.TYPE_CLASS_TEXT);

            } else {
                // The text is saved, cleared before the input type turns masked, and put back
                // after, so the field keeps the same text once masked.
                String text = edit.getText().toString();

                edit.setText("");
                edit.setInputType(InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edit.setText(text);
            }

            // Moves the cursor to the end, because changing the input type or the text can move it
            // away from there.
            edit.setSelection(edit.length());
            showHidePassword.setImageResource(passwordVisible ? R.drawable.ic_eye_outline
                    : R.drawable.ic_eye_off_outline);
        });

        // Buttons
        buttonEnter.setOnClickListener(v -> {
            // Same call as the Enter key, so both paths send the current text as typed, without
            // trimming.
            presenter.onPasswordEntered(edit.getText().toString());
        });
        buttonSwitchToPassword.setOnClickListener(v -> presenter.onShowPassword());
    }
}
