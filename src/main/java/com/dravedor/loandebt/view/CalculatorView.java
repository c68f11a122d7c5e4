/*
 * Calculator dialog that sends each keypad button press and the Enter key to the presenter, which
 * writes back through setExpression and setResult. createDialog builds the dialog_calc layout,
 * binds the keypad once it is inflated, and maps Done to calculate-and-close and Cancel to
 * dismiss. Both buttons read the current text of the field. The view attaches to the presenter in
 * its constructor, before binding, so its fields stay null until the dialog is inflated.
 */
package com.dravedor.loandebt.view;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravedor.loandebt.AppResources;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.CalculatorPresenter;
import com.dravedor.loandebt.view.dialog.AlertDialogBuilder;
import com.dravedor.loandebt.view.dialog.BaseDialogView;
import com.dravedor.loandebt.view.dialog.DialogWindow;

public final class CalculatorView extends BaseDialogView<CalculatorPresenter> implements CalculatorContract {
    
    @BindView(R.id.textViewResult) TextView tvResult;
    @BindView(R.id.editTextExpression) EditText editExpression;
    
    public CalculatorView(CalculatorPresenter presenter) {
        super(presenter);
        presenter.attachView(this);
    }
    
    private String getExpression() {
        return editExpression.getText().toString();
    }
    
    @Override
    public void setExpression(String expression) {
        editExpression.setText(expression);
        // Moving the cursor to the end makes further typing continue after the text that was just
        // set.
        editExpression.setSelection(editExpression.length());
    }
    
    @Override
    public void setResult(String result) {
        // Adds a leading equals sign, so a result of "12" is shown as "= 12".
        tvResult.setText("= " + result);
    }
    
    public void bindCalculatorDialog(View view) {
        ButterKnife.bind(this, view);
        editExpression.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editExpression.setTextIsSelectable(true);
        // Enter evaluates the expression once, on key up, but returning false lets the field still
        // handle the key itself.
        editExpression.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)
                presenter.calculate(getExpression());
            return false;
        });
        
        // Every id must exist in the inflated layout, because a null from findViewById would make
        // setOnClickListener throw.
        int[] ids = {
                R.id.button0,
                R.id.button1,
                R.id.button2,
                R.id.button3,
                R.id.button4,
                R.id.button5,
                R.id.button6,
                R.id.button7,
                R.id.button8,
                R.id.button9,
                R.id.buttonClear,
                R.id.buttonDivision,
                R.id.buttonMulti,
                R.id.buttonDelete,
                R.id.buttonSub,
                R.id.buttonAdd,
                R.id.buttonBracket,
                R.id.buttonResult,
                R.id.buttonDot,
                R.id.buttonAns
        };
        for (int i : ids) {
            View button = view.findViewById(i);
            // Each listener passes the clicked button and the field, so the presenter decides what
            // the button does to the expression.
            button.setOnClickListener(v -> presenter.onButtonClicked(button, editExpression));
        }
    }
    
    @Override
    protected DialogWindow createDialog() {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setLayout(R.layout.dialog_calc);
        builder.setOnViewInflated(this::bindCalculatorDialog);
        // Done evaluates the text as it is at the moment of the click, not a value cached earlier.
        builder.setPositiveButton(AppResources.getString(R.string.done), () -> presenter.onCalculateAndClose(getExpression()));
        builder.setNegativeButton(AppResources.getString(R.string.cancel), () -> presenter.onDismiss());
        return builder.build();
    }
}
