/*
 * Single screen that hands its lifecycle to a MainPresenter fetched lazily from DiContainer,
 * attaching itself as the view on create and detaching on destroy. The presenter's onStop is
 * driven by onUserLeaveHint rather than onStop. The view methods setup, show and hide do nothing,
 * and release finishes the activity.
 */
package com.dravedor.loandebt.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import events.EventOwner;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.presenter.MainPresenter;
import com.dravedor.loandebt.view.MainContract;

public final class MainActivity extends BaseActivity implements MainContract, EventOwner {
    private MainPresenter presenter;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void applyStatusBarColor(){
        // The runtime check guards the call; the annotation only tells lint the Lollipop API is
        // intended here.
        if (AppEnv.getLollipopOrLater()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.primaryDark));
        }
    }

    public void setup(View root) { }

    @Override
    public void release() {
        // Releasing the view ends the whole activity.
        finish();
    }

    @Override
    public void show() { }

    @Override
    public void hide() {}

    @Override
    protected void onBackAction() {
        // Reached when back did not open the contacts page; it triggers a cloud export through the
        // presenter.
        getPresenter().exportDataToCloud();
    }

    @Override
    public MainPresenter getPresenter() {
        if(presenter == null)
            presenter = DiContainer.resolve(MainPresenter.class);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so vector resources in views inflated afterwards resolve.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        applyStatusBarColor();
        super.onCreate(savedInstanceState);
        // The presenter is started before the view is attached; onDestroy undoes the two in the
        // same order.
        getPresenter().onCreate(this);
        getPresenter().attachView(this);
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
        getPresenter().attachView(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().onStart();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // The presenter stops only when the user leaves on purpose, not on every framework stop.
        getPresenter().onStop();
    }
}
