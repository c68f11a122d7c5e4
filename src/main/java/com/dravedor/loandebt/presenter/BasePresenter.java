package com.dravedor.loandebt.presenter;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.callback.ParamAction;
import com.dravedor.loandebt.view.MvpView;

/**
 * Holds at most one view. The field is volatile so getView sees the latest attach from any thread.
 */
public abstract class BasePresenter<TView extends MvpView> implements Presenter<TView> {
	private volatile TView view;

	@Override
	public synchronized void release() {
		// The view is detached before it is released, so the presenter holds no view afterwards.
		Releasable releasable = view;
		view = null;

		if (releasable != null) {
			releasable.release();
		}
	}

	public final TView getView() {
		return view;
	}

	/**
	 * called inside {@code attachView} if view is not null
	 */
	protected void onViewAttached(TView view) {
	}

	@Override
	public final synchronized void attachView(TView view) {
		this.view = view;

		if (this.view != null) {
			onViewAttached(this.view);
		}
	}

	@Override
	public void onVisibilityChanged(boolean isVisible) {
	}

	/**
	 * The action runs only while a view is attached, under the presenter lock.
	 */
	protected final synchronized void withView(ParamAction<TView> action) {
		TView view = getView();
		if (view != null) {
			action.call(view);
		}
	}

	public final TView getViewOrNull() {
		return view;
	}
}
