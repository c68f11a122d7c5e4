package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.Refreshable;
import com.dravedor.loandebt.view.MvpView;

/**
 * Contract between a presenter and its view; refresh comes from Refreshable.
 */
public interface Presenter<TView extends MvpView> extends Refreshable {

	void attachView(TView view);

	void onVisibilityChanged(boolean isVisible);
}
