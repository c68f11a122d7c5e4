/*
 * Base for dialog presenters: cancel always closes the view, and confirm closes it only when the
 * subclass's isValidInput accepts the input.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.view.dialog.DialogView;

public abstract class DialogPresenter<TView extends DialogView> extends BasePresenter<TView> {

	abstract public boolean isValidInput(String input);

	public void onCancel() {
		getViewOrNull().dismiss();
	}

	public void onConfirm(String input) {
		if (isValidInput(input)) {
			getViewOrNull().dismiss();
		}
	}
}
