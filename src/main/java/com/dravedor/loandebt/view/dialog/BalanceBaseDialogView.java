/*
 * Base view for dialogs that enter a value, a comment and a date. After inflation a subclass calls
 * initView, which binds the value field, comment field and three buttons. initView wires the
 * calculator, calendar and comment buttons to the presenter. The presenter pushes values back
 * through setValue, setComment and setTimestamp. initView does not attach the presenter, so the
 * subclass must attach it after binding.
 */
package com.dravedor.loandebt.view.dialog;

import com.dravedor.loandebt.R;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.presenter.AbstractTimestampedPresenter;
import com.dravedor.loandebt.util.TimeUtils;
import com.dravedor.loandebt.view.LoanContract;

public abstract class BalanceBaseDialogView<TPresenter extends AbstractTimestampedPresenter>
        extends BaseDialogView<TPresenter> implements LoanContract<TPresenter> {
    @BindView(R.id.editTextValue)
    protected
    EditText editValue;
    @BindView(R.id.editTextComment)
    protected AutoCompleteTextView editComment;
    @BindView(R.id.buttonCalc)
    View buttonCalc;
    @BindView(R.id.buttonCalendar)
    View buttonCalendar;
    @BindView(R.id.buttonComments)
    View buttonComments;

    public BalanceBaseDialogView(TPresenter presenter) {
        super(presenter);
    }

    public void initView(View view) {
        ButterKnife.bind(this,view);
        // Enter released in the value field moves focus to the comment field. Returning false lets
        // the key event still reach its normal handling.
        editValue.setOnKeyListener((v,keyCode,event) -> {
            if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                editComment.requestFocus();
            }
            return false;
        });
        editComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the comments button when the inserted text begins with a newline; a
                // deletion inserts nothing.
                if(count>0 && s.subSequence(start,start+1).toString().equals("\n")) {
                    buttonComments.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        buttonCalc.setOnClickListener(v -> {
            // Passes the field's current text as it stands, which may be empty.
            this.presenter.openCalculator(this.editValue.getText().toString());
        });
        buttonCalendar.setOnClickListener(v -> {
            this.presenter.pickDate();
        });
        buttonComments.setOnClickListener(v -> {
            this.presenter.pickComment();
        });
    }

    @Override
    public void setTimestamp(long timestamp) {
        TimeUtils.bindDate(buttonCalendar,timestamp);
    }
    @Override
    public void setComment(String comment) {
        editComment.setText(comment);
        // Each setComment call makes the comments button visible again, undoing any hide done by
        // the text watcher.
        buttonComments.setVisibility(View.VISIBLE);
    }

    @Override
    public void setValue(String value) {
        editValue.setText(value);
    }
}
