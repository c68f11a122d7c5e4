package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.MainPresenter;

/**
 * Settings view bound to the main presenter, with no extra methods.
 */
public interface SettingsContract extends MvpView<MainPresenter> {
    
}
