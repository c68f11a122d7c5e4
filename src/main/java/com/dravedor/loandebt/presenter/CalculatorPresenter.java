/*
 * Drives a calculator dialog. Keypad buttons edit the expression text at the cursor, and calculate
 * evaluates it with Calculator and shows the formatted result. onCalculateAndClose does the same,
 * then closes the dialog and hands the result to the listener. The last result is kept in answer,
 * which the Ans key inserts back and the close path passes on.
 */
package com.dravedor.loandebt.presenter;

import android.view.View;
import android.widget.EditText;

import com.dravedor.loandebt.Calculator;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.ToastHelper;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.money.MoneyFormat;
import com.dravedor.loandebt.view.CalculatorContract;
import com.dravedor.loandebt.view.dialog.DialogHandle;

public final class CalculatorPresenter extends BasePresenter<CalculatorContract> {
	private ParamAction<String> resultListener;
	/**
	 * Last successful result as formatted money text with spaces removed; null until a calculation
	 * succeeds.
	 */
	private String answer;

	public void setResultListener(ParamAction<String> resultListener) {
		this.resultListener = resultListener;
	}

	public void onDismiss() {
		withView(CalculatorContract::dismiss);
	}

	/**
	 * Returns false and shows a long toast when evaluation throws; the editor text is left as it
	 * was.
	 */
	public boolean calculate(String input) {
		input = input.trim();
		float result;
        try {
			result = Calculator.evaluate(input);
        } catch (Exception e) {
        	ToastHelper.showLongToastResource(R.string.expression_cannot_calc);
			e.printStackTrace();
			return false;
		}

		String modifiedExpression = Calculator.getLastExpression();
		// Calculator may rewrite the expression while evaluating; the rewritten form is put back
		// into the view and a toast tells the user.
		if (!input.equals(modifiedExpression)) {
			withView(contract -> contract.setExpression(modifiedExpression));
			ToastHelper.showToastResource(R.string.expression_was_corrected);
		}
		// The float is scaled by 100 and cast to long, which truncates toward zero: 2.5 becomes
		// 250 before formatting.
		answer = MoneyFormat.formatAmount((long) (result * 100));
		answer = answer.replace(" ", "");
		String finalAnswer = answer;
		withView(contract -> contract.setResult(finalAnswer));

		return true;
	}

	public void onButtonClicked(View button, EditText editor) {
		if (getView() == null) {
			return;
		}

		String symbol;

		// Only the selection start is used, so with a selected range the symbol goes in at its
		// start and the selected text is kept.
		int cursorPosition = editor.getSelectionStart();
		int len = editor.length();
		int id = button.getId();
		switch (id) {
			case R.id.buttonClear:
				editor.setText("");
				return;

			case R.id.buttonDelete:
				// Removes the one character before the cursor and moves the cursor back by one; at
				// position 0 nothing changes.
				if (cursorPosition > 0) {
					String oldText = editor.getText().toString();
					String newText = oldText.substring(0, cursorPosition - 1) + oldText.substring(cursorPosition, len);
					editor.setText(newText);
					editor.setSelection(cursorPosition - 1);
				}
				return;

			case R.id.buttonDivision:
				symbol = "÷";
				break;
			case R.id.buttonMulti:
				symbol = "×";
				break;
			case R.id.buttonSub:
				symbol = "-";
				break;
			case R.id.buttonAdd:
				symbol = "+";
				break;
			case R.id.buttonDot:
				symbol = ".";
				break;
			case R.id.buttonResult:
				calculate(editor.getText().toString());
				return;
			case R.id.buttonAns:
				symbol = answer == null ? "" : answer;
				break;
			case R.id.buttonBracket:
				// Picks the bracket by balance: "(1+(2" has two open and none closed, so ")" is
				// inserted; when the brackets balance, "(" opens a new group.
				int open = 0, close = 0;
				for (int i = 0; i < len; i++) {
					char c = editor.getText().charAt(i);
					if (c == '(') open++;
					else if (c == ')') close++;
				}
				symbol = open > close ? ")" : "(";
				break;
			case R.id.button0:
				symbol = "0";
				break;
			case R.id.button1:
				symbol = "1";
				break;
			case R.id.button2:
				symbol = "2";
				break;
			case R.id.button3:
				symbol = "3";
				break;
			case R.id.button4:
				symbol = "4";
				break;
			case R.id.button5:
				symbol = "5";
				break;
			case R.id.button6:
				symbol = "6";
				break;
			case R.id.button7:
				symbol = "7";
				break;
			case R.id.button8:
				symbol = "8";
				break;
			case R.id.button9:
				symbol = "9";
				break;
			default:
				symbol = "";
				break;
		}

		// The symbol is spliced in at the cursor and the cursor is placed after it; an unknown
		// button inserts the empty string and leaves the text unchanged.
		String oldText = editor.getText().toString();
		String newText = oldText.substring(0, cursorPosition) + symbol + oldText.substring(cursorPosition, len);
		editor.setText(newText);
		editor.setSelection(cursorPosition + symbol.length());
	}

	public void onCalculateAndClose(String expression) {
		if (calculate(expression)) {
			withView(DialogHandle::dismiss);
			// The listener gets the result without a leading minus, and answer keeps that unsigned
			// form for later Ans presses.
			if (answer.startsWith("-")) {
				answer = answer.substring(1);
			}

			if (resultListener != null) {
				resultListener.call(answer);
			}
		}
	}
}
