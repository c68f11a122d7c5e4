package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.Presenter;

/**
 * Base view that holds its presenter and tells it when the view shows and hides.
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
    public void hide() {
        presenter.onVisibilityChanged(false);
    }
    
    @Override
    public TPresenter getPresenter() {
        return presenter;
    }
    
    @Override
    public void show() {
        // show only tells the presenter that the view is visible, and hide that it is not.
        presenter.onVisibilityChanged(true);
    }
}
