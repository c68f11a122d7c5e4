/*
 * Dialog for changing an existing contact's balance. createDialog builds the alert from
 * dialog_change_balance and calls initView after inflation. initView binds the base fields and
 * then its own, wires the buttons, and only then attaches the presenter. Every edit to the amount
 * calls presenter.updatePreview, which answers through setTotals with the plus and minus results.
 * Plus and minus call saveBalance with a sign of 1 or -1. setContactBalance fills in the header
 * with the name and the current total.
 */
package com.dravedor.loandebt.view.contacts;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.InputMethods;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.presenter.contacts.ContactBalancePresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BalanceBaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class ChangeBalanceView extends BalanceBaseDialogView<ContactBalancePresenter> implements ContactBalanceView {

    @BindView(R.id.textViewName)
    TextView tvName;
    @BindView(R.id.textViewValue)
    TextView tvTotal;
    @BindView(R.id.buttonPlus)
    View buttonPlus;
    @BindView(R.id.buttonMinus)
    View buttonMinus;
    @BindView(R.id.buttonHistory)
    View buttonHistory;
    @BindView(R.id.tvResultMinus)
    TextView tvResultMinus;
    @BindView(R.id.tvResultPlus)
    TextView tvResultPlus;

    /**
     * The presenter is not attached here; initView does that once the views exist.
     */
    public ChangeBalanceView(ContactBalancePresenter presenter) {
        super(presenter);
    }

    /**
     * multiplier is 1 for plus and -1 for minus; no name is sent, since the presenter already
     * knows the contact.
     */
    private void submitChange(int multiplier) {
        String value = editValue.getText().toString().trim();
        String comment = editComment.getText().toString().trim();
        presenter.saveBalance(multiplier, value, comment);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        buttonPlus.setOnClickListener(v -> submitChange(1));
        buttonMinus.setOnClickListener(v -> submitChange(-1));
        // The history button opens the contact's history.
        buttonHistory.setOnClickListener(v -> presenter.openHistory());
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, deletions included, so the preview always matches the
                // current text.
                presenter.updatePreview(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Attaching last means presenter calls such as setContactBalance or setTotals only reach
        // text views that are already bound.
        presenter.attachView(this);
    }

    @Override
    public void setTotals(long plus, long minus) {
        // Both previews are always set together, one for each possible sign of the entered amount.
        MoneyFormat.setAmountText(tvResultPlus, plus);
        MoneyFormat.setAmountText(tvResultMinus, minus);
    }

    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder b = new AlertDialogBuilder();
        b.setTitle(R.string.change_balance);
        b.setLayout(R.layout.dialog_change_balance);
        b.setOnShowListener(() -> InputMethods.showKeyboard(editValue));
        b.setOnViewInflated(this::initView);
        return b.build();
    }

    @Override
    public void setContactBalance(String contactName, long amount) {
        tvName.setText(contactName);
        // The header uses formatAmount to get a string, while the previews pass their view to
        // setAmountText.
        tvTotal.setText(MoneyFormat.formatAmount(amount));
    }
}
