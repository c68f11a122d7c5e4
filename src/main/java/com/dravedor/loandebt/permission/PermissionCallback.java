/*
 * Receives the outcome of one permission request: granted or denied.
 */
package com.dravedor.loandebt.permission;

public interface PermissionCallback {
    void onGranted();
    void onDenied();
}
