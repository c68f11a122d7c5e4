/*
 * Shows the stored comment history and lets the user pick or delete entries. The list is reloaded
 * from the store each time the screen becomes visible and after every removal. A click looks up
 * the comment by its position in the store and passes it to the listener, and it is ignored while
 * no listener is set.
 */
package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.view.comments.CommentsView;

public final class CommentsPresenter extends BasePresenter<CommentsView> {

	private CommentHistoryStore store;
	private ParamAction<String> itemClickListener;

	public CommentsPresenter(CommentHistoryStore list) {
		this.store = list;
	}

	private void refreshComments() {
		CommentsView view = getView();
		if (view != null) {
			view.showComments(store.getAll());
		}
	}

	public void setItemClickListener(ParamAction<String> itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void onItemClicked(int pos) {
		if (itemClickListener != null) {
			String comment = store.get(pos);
			itemClickListener.call(comment);
		}
	}

	public void removeComment(String text) {
		store.remove(text);
		refreshComments();
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
		if (isVisible) {
			refreshComments();
		}
	}
}
