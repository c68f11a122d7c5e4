/*
 * Declares a store of recently entered payment comments plus a separate comment for the payoff
 * total, with a change listener and release; CommentHistory implements it.
 */
package com.dravedor.loandebt.data.comment;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.callback.ParamAction;

public interface CommentHistoryStore extends Releasable {
	String normalize(String comment);

	String getPayoffTotal();

	String[] getAll();

	void addAll(String[] notes);

	void setListener(ParamAction<String> action);

	boolean addRecent(String item);

	void setPayoffTotal(String note);

	String get(int i);

	boolean isEmpty();

	void remove(String item);
}
