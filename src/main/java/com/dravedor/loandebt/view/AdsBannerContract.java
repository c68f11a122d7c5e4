/*
 * Banner view contract for StartPresenter, adding hooks to show and hide the banner, react to an
 * ad closing and reset ad state.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.StartPresenter;

public interface AdsBannerContract extends BannerContract<StartPresenter> {
    
    void hideBanner();
    void showBanner();
    
    void onAdsClosed();
    
    void resetAdState();
    
}
