package com.dravedor.loandebt.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.dravedor.loandebt.AppUi;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.event.Event;
import com.dravedor.loandebt.event.EventBus;
import com.dravedor.loandebt.permission.PermissionCallback;
import com.dravedor.loandebt.permission.PermissionChecker;
import com.dravedor.loandebt.permission.PermissionManager;
import com.dravedor.loandebt.presenter.Navigator;

public abstract class BaseActivity extends AppCompatActivity implements Event, PermissionChecker {
   private PermissionManager presenter;
   private EventBus lifecycle;

    private EventBus lifecycleOrDefault(){
        if(lifecycle == null) lifecycle = EventBus.INSTANCE;
        return lifecycle;
    }

    private PermissionManager presenterOrDefault(){
        if(presenter == null)
            presenter = DiContainer.resolve(PermissionManager.class);
        return presenter;
    }

    private void handleMenuKey() {
        AppUi.postToUi(Navigator::notifyCurrentPage);
    }

    protected void onBackAction(){
    }

    @Override
    public void requestPermission(String permission, PermissionCallback callback) {
        presenterOrDefault().requestPermission(permission, callback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(AppUi.applyLocale(base));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(!ActivityResultDispatcher.dispatchResult(this, requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        AppUi.postToUi(() -> {
            if(Navigator.openContacts())
                return;
            onBackAction();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lifecycleOrDefault().dispatchEventWithBundle(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        presenterOrDefault().attach(this);
    }

    @Override
    public void onDestroy() {
        lifecycleOrDefault().dispatchEventPosted(this);
        presenterOrDefault().attach(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU){
            handleMenuKey();
            return true;
        } else return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        lifecycleOrDefault().dispatchEventHandled(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenterOrDefault().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleOrDefault().dispatchEventStarted(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleOrDefault().dispatchEventCreated(this);
    }

    @Override
    public void onStop() {
        lifecycleOrDefault().dispatchEventFinished(this);
        super.onStop();
    }

    @Override
    public boolean hasPermission(String permission) {
        return presenterOrDefault().hasPermission(permission);
    }
}
