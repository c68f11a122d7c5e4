/*
 * Checks and requests a named runtime permission, reporting the outcome of a request through a
 * PermissionCallback.
 */
package com.dravedor.loandebt.permission;

public interface PermissionChecker {
    void requestPermission(String p, PermissionCallback callback);
    boolean hasPermission(String p);
}
