package com.dravedor.loandebt.view;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.presenter.Presenter;

/**
 * View half of a presenter pair. show and hideLoading drive the presenter's loading state.
 */
public interface MvpView<TPresenter extends Presenter> extends Releasable {
    
    void show();
    
    void hideLoading();
    
    TPresenter getPresenter();
}
