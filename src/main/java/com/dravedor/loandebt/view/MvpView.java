package com.dravedor.loandebt.view;

import com.dravedor.loandebt.Refreshable;
import com.dravedor.loandebt.presenter.Presenter;

/**
 * View half of a presenter pair. show and hideLoading drive the presenter's loading state.
 */
public interface MvpView<TPresenter extends Presenter> extends Refreshable {
    
    void show();
    
    void hideLoading();
    
    TPresenter getPresenter();
}
