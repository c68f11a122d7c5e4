/*
 * Holds a banner layout that is inflated at construction and starts hidden, and only then attaches
 * the view to the presenter. showBanner and hideBanner switch the layout between VISIBLE and GONE
 * and record the change in the visible flag. hideBanner also calls resetAdState, which does
 * nothing here.
 */
package com.dravedor.loandebt.view;

import android.view.View;

import butterknife.ButterKnife;

import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.presenter.StartPresenter;

public final class AdsBannerView extends BasePresenterView<StartPresenter> implements AdsBannerContract {
    
    private boolean visible;
    private View bannerView;
    
    public AdsBannerView(StartPresenter presenter) {
        super(presenter);
        // Inflated with a null root, so the layout has no parent until some caller adds the view
        // returned by getView.
        bannerView = AppUi.getInflater().inflate(R.layout.ads_banner, null);
        bindBannerView(bannerView);
        presenter.attachView(this);
    }
    
    @Override
    public void release() {
        super.release();
        // After release the view is dropped, so show and hide only update the flag and getView()
        // returns null.
        bannerView = null;
        visible = false;
    }
    
    public void bindBannerView(View view) {
        ButterKnife.bind(this, view);
        // Hiding during binding makes the banner start GONE before the presenter is attached.
        hideBanner();
    }
    
    @Override
    public void hideBanner() {
        resetAdState();
        // The null check is needed because release clears bannerView.
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        visible = false;
    }
    
    @Override
    public void resetAdState() {
    }
    
    @Override
    public View getView() {
        return bannerView;
    }
    
    @Override
    public void showBanner() {
        if (bannerView != null) {
            bannerView.setVisibility(View.VISIBLE);
        }
        visible = true;
    }
    
    @Override
    public void onAdsClosed() {
    }
}
