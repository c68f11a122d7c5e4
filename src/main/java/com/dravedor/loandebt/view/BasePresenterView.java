package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.Presenter;

/**
 * Base view that holds its presenter and forwards loading state to it.
 */
public abstract class BasePresenterView<TPresenter extends Presenter> implements MvpView<TPresenter> {
    
    protected TPresenter presenter;
    
    public BasePresenterView(TPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void release() {
        // Detaches by attaching null. Subclasses call super first, then clear their own state.
        presenter.attachView(null);
    }
    
    @Override
    public void hideLoading() {
        presenter.onVisibilityChanged(false);
    }
    
    @Override
    public TPresenter getPresenter() {
        return presenter;
    }
    
    @Override
    public void show() {
        // show only turns the presenter's loading flag on, and hideLoading turns it off.
        presenter.onVisibilityChanged(true);
    }
}
