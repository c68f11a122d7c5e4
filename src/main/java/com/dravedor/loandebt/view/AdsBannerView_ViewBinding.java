/*
 * Binding for AdsBannerView, which has no bound fields, so the constructor and unbind do nothing.
 */
package com.dravedor.loandebt.view;

import android.view.View;

import butterknife.Unbinder;

public final class AdsBannerView_ViewBinding implements Unbinder {
    
    public AdsBannerView_ViewBinding(AdsBannerView target, View source) {
    }

    @Override
    public void unbind() {
    }
}
