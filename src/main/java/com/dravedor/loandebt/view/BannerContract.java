package com.dravedor.loandebt.view;

import android.view.View;

import com.dravedor.loandebt.presenter.Presenter;

/**
 * getView may return null, as AdsBannerView does after release.
 */
public interface BannerContract<TPres extends Presenter> extends MvpView<TPres> {
    
    View getView();
}
