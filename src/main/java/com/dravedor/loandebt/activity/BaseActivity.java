/*
 * Base activity that forwards lifecycle callbacks to a shared EventBus, permission checks,
 * requests and results to a PermissionManager from DiContainer, and activity results to
 * ActivityResultDispatcher. Both collaborators are fetched lazily by the OrDefault helpers, so the
 * same instances serve attach and detach. Create, pause, stop and destroy events go out before the
 * superclass call, while start and resume go out after it. Back press and the menu key are handed
 * to AppUi.postToUi instead of the default framework handling.
 */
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
   private PermissionManager permissions;
   private EventBus lifecycle;

    /**
     * Lazy so the bus is available even if a callback runs before any other setup.
     */
    private EventBus lifecycleOrDefault(){
        if(lifecycle == null) lifecycle = EventBus.INSTANCE;
        return lifecycle;
    }

    /**
     * Resolved once, so the manager attached in onCreate is the same one detached in onDestroy.
     */
    private PermissionManager permissionsOrDefault(){
        if(permissions == null)
            permissions = DiContainer.resolve(PermissionManager.class);
        return permissions;
    }

    /**
     * The menu toggle runs through AppUi.postToUi rather than directly inside the key callback.
     */
    private void handleMenuKey() {
        AppUi.postToUi(Navigator::toggleCurrentPageMenu);
    }

    /**
     * Hook for subclasses; the default does nothing, and it runs only when
     * Navigator.openContacts() returns false.
     */
    protected void onBackAction(){
    }

    @Override
    public void requestPermission(String permission, PermissionCallback callback) {
        permissionsOrDefault().requestPermission(permission, callback);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context with AppUi.applyLocale before the activity uses it, so resources
        // resolve with that locale.
        super.attachBaseContext(AppUi.applyLocale(base));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results no registered listener claims reach the framework's default handling.
        if(!ActivityResultDispatcher.dispatchResult(this, requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back first tries Navigator.openContacts() and
        // only falls through to onBackAction when that returns false.
        AppUi.postToUi(() -> {
            if(Navigator.openContacts())
                return;
            onBackAction();
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        lifecycleOrDefault().dispatchCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Attached after super.onCreate and cleared with null in onDestroy, so the manager never
        // keeps a destroyed activity.
        permissionsOrDefault().attach(this);
    }

    @Override
    public void onDestroy() {
        lifecycleOrDefault().dispatchDestroy(this);
        permissionsOrDefault().attach(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed on key-up; every other key goes to the default handling.
        if(keyCode == KeyEvent.KEYCODE_MENU){
            handleMenuKey();
            return true;
        } else return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPause() {
        lifecycleOrDefault().dispatchPause(this);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super is not called; every permission result goes to the manager.
        permissionsOrDefault().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleOrDefault().dispatchResume(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleOrDefault().dispatchStart(this);
    }

    @Override
    public void onStop() {
        lifecycleOrDefault().dispatchStop(this);
        super.onStop();
    }

    @Override
    public boolean hasPermission(String permission) {
        return permissionsOrDefault().hasPermission(permission);
    }
}
