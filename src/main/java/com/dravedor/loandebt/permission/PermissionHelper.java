/*
 * Runs an action once a runtime permission is available, asking for the permission when needed.
 * Every public request goes through requestWithRationale. That method runs the action at once if
 * the permission is already granted. Otherwise it may first show an explanatory dialog, then asks
 * the checker and runs the action or the optional negative action from the checker's callback. The
 * checker is resolved from DiContainer on first use and kept.
 */
package com.dravedor.loandebt.permission;

import android.Manifest;

import com.dravedor.loandebt.AppEnv;
import com.dravedor.loandebt.R;
import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.presenter.Navigator;

import java.security.InvalidParameterException;

public final class PermissionHelper {
    private static PermissionChecker checker;

    /**
     * Returns true only when the action ran synchronously; false means it may still run later from
     * the dialog or the callback, or not at all.
     */
    private static boolean requestWithRationale(String permission, final Action positive, final Action negative, boolean showRationale){
        PermissionChecker checker = getChecker();
        if(checker.hasPermission(permission)){
            positive.call();
            return true;
        }
        else if(showRationale){
            // Confirming the dialog calls this method again with showRationale false, so the
            // second pass goes straight to the request.
            Navigator.showConfirmDialogRes(
                R.string.permissions_title, textForPermission(permission),
                R.string.ok, () -> requestWithRationale(permission, positive, negative, false)
            );
        }
        else{
            checker.requestPermission(permission, new PermissionCallback() {
                @Override
                public void onGranted() {
                    positive.call();
                }

                @Override
                public void onDenied() {
                    // Callers that pass no negative action get no notice of a denial.
                    if(negative != null)
                        negative.call();
                }
            });
        }
        return false;
    }

    public static boolean requestStorage(Action action){
        return requestWithRationale(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                action, null, true
        );
    }

    public static boolean requestBiometric(Action action){
        // API 28 and up asks for USE_BIOMETRIC and older versions for USE_FINGERPRINT;
        // textForPermission maps both to the same text.
        String permission = AppEnv.isSdkAtLeast(28) ? Manifest.permission.USE_BIOMETRIC : Manifest.permission.USE_FINGERPRINT;
        return requestWithRationale(permission, action, null, true);
    }

    public static boolean requestSurveyPermission(Action action){
        String p = "com.samsung.android.providers.context.permission.WRITE_USE_APP_FEATURE_SURVEY";
        // No rationale is shown, which also keeps textForPermission from being called, since it
        // has no text for this permission and would throw.
        return requestWithRationale(p, action, null, false);
    }

    public static boolean requestContacts(final Action positive, final Action negative) {
        return requestWithRationale(Manifest.permission.READ_CONTACTS, positive, negative, true);
    }

    public static boolean hasContactsPermission(){
        return isGranted(Manifest.permission.READ_CONTACTS);
    }

    private static boolean isGranted(String permission){
        return getChecker().hasPermission(permission);
    }

    private static PermissionChecker getChecker(){
        if(checker == null){
            // Cached in a static field, so the instance resolved on first use serves every later
            // call.
            checker = DiContainer.resolve(PermissionChecker.class);
        }
        return checker;
    }

    private static int textForPermission(String permission){
        switch (permission){
            case Manifest.permission.WRITE_EXTERNAL_STORAGE: return R.string.permission_ext_storage;
            case Manifest.permission.READ_CONTACTS: return R.string.permission_read_contacts;
            case Manifest.permission.USE_FINGERPRINT:
            case Manifest.permission.USE_BIOMETRIC: return R.string.permission_fingerprint;
            // Any permission without a rationale text throws here, so only the listed permissions
            // can be requested with showRationale true.
            default: throw new InvalidParameterException("Have no text for permission " + permission);
        }
    }
}
