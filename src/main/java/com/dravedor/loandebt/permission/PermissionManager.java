/*
 * Implements PermissionChecker against the Activity given to attach; until one is attached,
 * hasPermission reports false and every request is denied at once. Each request that must ask the
 * user stores its callback in a list and uses the callback's index there as the request code. The
 * Activity must therefore forward its permission result to onRequestPermissionsResult for that
 * callback to run.
 */
package com.dravedor.loandebt.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.dravedor.loandebt.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public final class PermissionManager implements PermissionChecker {
    private List<PermissionCallback> pending = new ArrayList<>();
    private Activity activity;

    @Override
    public void requestPermission(String p, PermissionCallback callback) {
        if(null == activity){
            callback.onDenied();
            return;
        }

        int permissionCheck = ContextCompat.checkSelfPermission(activity, p);
        if(PackageManager.PERMISSION_GRANTED == permissionCheck) {
            callback.onGranted();
        }
        else{
            // The list only grows, so an index handed out as a request code keeps pointing at the
            // same callback.
            pending.add(callback);
            int index = pending.size() - 1;
            ActivityCompat.requestPermissions(activity, ListUtils.arrayOf(p), index);
        }
    }

    /**
     * Codes outside the list are ignored. Only the first result is checked, because each request
     * asks for one permission; an empty result counts as a denial.
     */
    public void onRequestPermissionsResult(int index, String[] permissions, int[] grantResults){
        if(index < 0 || index >= pending.size())
            return;
        PermissionCallback callback = pending.get(index);
        if (grantResults != null && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
        }
        else {
            callback.onDenied();
        }
    }

    public void attach(Activity activity){
        this.activity = activity;
    }

    @Override
    public boolean hasPermission(String permission){
        if(activity == null) return false;
        int c = ContextCompat.checkSelfPermission(activity, permission);
        return PackageManager.PERMISSION_GRANTED == c;
    }
}
