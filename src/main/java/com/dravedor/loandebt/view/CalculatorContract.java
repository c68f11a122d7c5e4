/*
 * Calculator dialog contract through which the presenter writes the expression text and the
 * computed result into the view.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.CalculatorPresenter;
import com.dravedor.loandebt.view.dialog.DialogView;

public interface CalculatorContract extends DialogView<CalculatorPresenter> {
    
    void setExpression(String expression);
    
    void setResult(String result);
    
}
