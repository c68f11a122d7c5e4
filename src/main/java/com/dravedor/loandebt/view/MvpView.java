package com.dravedor.loandebt.view;

import com.dravedor.loandebt.Releasable;
import com.dravedor.loandebt.presenter.Presenter;

/**
 * View half of a presenter pair. show and hide tell the presenter when the view shows and hides.
 */
public interface MvpView<TPresenter extends Presenter> extends Releasable {
    
    void show();
    
    void hide();
    
    TPresenter getPresenter();
}
