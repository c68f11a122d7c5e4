/*
 * Resource helpers that read through a static context set by setAppContext. Until that context is
 * set, each lookup returns a neutral value (0, an empty string or null) instead of throwing.
 */
package com.dravedor.loandebt;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

public final class AppResources {
    private static Context appContext;
    private static Resources.Theme theme;

    /**
     * Converts using the display density and truncates the result: at density 2.0, 8 dp gives 16
     * px, and at density 1.5, 3 dp gives 4 px.
     */
    public static int dpToPx(int dp) {
        final Resources resources = getResources();
        return resources == null ? 0 :
               (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                               dp,
                                               resources.getDisplayMetrics());
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static int getColor(int id) {
        final Resources resources = getResources();
        if (resources == null)
            return 0;
        // On Marshmallow and later a theme is required, so a blank theme is created once from the
        // resources and kept in the static field for later calls.
        return AppEnv.getMarshmallowOrLater() ?
               resources.getColor(id, theme == null ? (theme = resources.newTheme()) : theme) :
               resources.getColor(id);
    }

    public static ContentResolver getContentResolver() {
        final Context context = getAppContext();
        return context == null ? null : context.getContentResolver();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private static Resources getResources() {
        final Context context = getAppContext();
        return context == null ? null : context.getResources();
    }

    public static String getString(int id) {
        final Resources resources = getResources();
        return resources == null ? "" : resources.getString(id);
    }

    /**
     * Called both at start-up and by AppUi.applyLocale, so the context from the most recent call
     * is the one used.
     */
    public static void setAppContext(Context context) {
        appContext = context;
    }
}
