/*
 * Shared base for screens whose view is a LoanContract and carries a timestamp, a value and a
 * comment. The timestamp is kept as presenter state and each change is mirrored to the view, while
 * the date picker, text input and comment list are opened through Navigator and feed their results
 * back into the view. Each time the screen becomes visible with a view attached, the form is reset
 * to the current time with an empty value and comment.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.view.LoanContract;

public abstract class AbstractTimestampedPresenter<TView extends LoanContract> extends BasePresenter<TView> {
	protected CommentHistoryStore commentStore;
	protected long timestamp;

	public AbstractTimestampedPresenter(CommentHistoryStore commentStore) {
		this.commentStore = commentStore;
	}

	public void pickComment() {
		Navigator.showComments(commentStore, comment -> getView().setComment(comment));
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
		withView(loanContract -> loanContract.setTimestamp(this.timestamp));
	}

	public void openCalculator(String currentValue) {
		Navigator.showTextInput(currentValue,
				newValue -> withView(loanContract -> loanContract.setValue(newValue))
		);
	}

	/**
	 * Hook for a screen that acts when its timestamp is changed; by default nothing happens.
	 */
	public void onTimestampChanged(boolean save) {
	}

	public void pickDate() {
		// The picker starts at the stored timestamp and its result goes through setTimestamp, so
		// the field and the view are updated together.
		Navigator.showDatePicker(timestamp, this::setTimestamp);
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		TView view = getView();
		if (isVisible && view != null) {
			timestamp = System.currentTimeMillis();
			view.setTimestamp(timestamp);
			view.setValue("");
			view.setComment("");
		}
	}
}
