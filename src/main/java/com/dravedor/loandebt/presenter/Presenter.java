package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.view.MvpView;

/**
 * Contract between a presenter and its view; release comes from Releasable.
 */
public interface Presenter<TView extends MvpView> extends Releasable {

	void attachView(TView view);

	void onVisibilityChanged(boolean isVisible);
}
