/*
 * Gives static access to the application context and package details, filled in by init, which
 * must run before any method that reads appContext. init also caches whether the device runs
 * Lollipop or Marshmallow or later, so callers read a flag instead of comparing SDK levels.
 */
package com.dravedor.loandebt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

public final class AppEnv {
    private static Context appContext;
    private static boolean lollipopOrLater, marshmallowOrLater;

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static Uri getMarketUri() {
        return Uri.parse("market://details?id=" + getPackageName());
    }

    /**
     * Returns "1.0" when the package lookup throws.
     */
    public static String getVersionName() {
        String version = "1.0";
        try {
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception ignored) {}
        return version;
    }

    public static AssetManager getAssets() {
        return appContext.getAssets();
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    public static void init(Context context) {
        appContext = context;
        lollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        marshmallowOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean getLollipopOrLater() {
        return lollipopOrLater;
    }

    public static boolean getMarshmallowOrLater() {
        return marshmallowOrLater;
    }

    public static void openLink() {
        Context context = appContext;
        // The URL is stored Base64-encoded and decoded here; flag 0 is Base64.DEFAULT.
        String url = new String(Base64.decode("aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=", 0));
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Required because the activity is started from the application context, which has no task
        // of its own.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i.setData(Uri.parse(url)));
    }
}
