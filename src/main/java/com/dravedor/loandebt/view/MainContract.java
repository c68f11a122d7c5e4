package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.MainPresenter;

/**
 * The main activity as the main presenter's view, with no extra methods.
 */
public interface MainContract extends MvpView<MainPresenter> {
    
}
