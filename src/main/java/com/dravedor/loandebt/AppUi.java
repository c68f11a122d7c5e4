/*
 * Tracks the single attached activity, its inflater and a UI handler for static callers, and
 * applies the app's language to a context. attach stores the activity and passes its inflater and
 * context to ToastHelper and InputMethods. reset tears those helpers down and schedules the
 * activity reference to be dropped if no new activity attaches within five seconds. postToUi and
 * postToUiDelayed do nothing while no handler is stored. The methods that change state synchronize
 * on the class, while the getters read the fields without a lock.
 */
package com.dravedor.loandebt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;

import com.dravedor.loandebt.di.DiContainer;
import com.dravedor.loandebt.fingerprint.FingerprintAuthenticator;
import com.dravedor.loandebt.prefs.AppPrefs;
import com.dravedor.loandebt.presenter.Navigator;
import com.dravedor.loandebt.view.dialog.DialogHelper;

import java.util.Locale;

public final class AppUi {
    private static Activity currentActivity, previousActivity;
    private static LayoutInflater layoutInflater;
    private static Handler uiHandler;

    /**
     * Takes the language from preferences. When none is saved, it maps the system language: any of
     * the listed codes gives Russian, and anything else gives English. For example, system "kk"
     * with no saved language gives "ru", and "de" gives "en".
     */
    public static Context applyLocale(Context context) {
        AppPrefs prefs = DiContainer.resolve(AppPrefs.class);
        String appLang = prefs.getAppLang();
        Locale deviceLocale = Locale.getDefault();
        String systemLang = deviceLocale.getLanguage().toLowerCase().substring(0, 2);

        if (appLang.length() == 0) {
            switch (systemLang) {
                case "hy":
                case "az":
                case "ka":
                case "tg":
                case "ky":
                case "kk":
                case "be":
                case "ru":
                case "uk":
                case "uz": {
                    appLang = "ru";
                    break;
                }
                default:
                    appLang = "en";
                    break;
            }
        }

        // The configuration changes only when the chosen language differs from the system one; for
        // example, a saved "en" on a "ru" device switches resources to English. The resulting
        // context is stored in AppResources in both cases.
        if (!appLang.equals(systemLang)) {
            final Resources resources = context.getResources();
            final Configuration configuration = resources.getConfiguration();
            final Locale locale = new Locale(appLang);
            if (Build.VERSION.SDK_INT >= 17) {
                configuration.setLocale(locale);
            } else {
                configuration.locale = locale;
            }
            Locale.setDefault(locale);
            // From API 24 a new context carries the configuration and is returned to the caller;
            // earlier versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= 24) {
                context = context.createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, null);
            }
        }
        AppResources.setAppContext(context);
        return context;
    }

    /**
     * After this runs, postToUi does nothing, and toasts and the keyboard helpers stay inactive
     * until the next attach.
     */
    public static synchronized void reset() {
        if (currentActivity != null) {
            // The activity is not cleared at once; trackActivity drops it after five seconds
            // unless another activity attaches first.
            trackActivity(currentActivity);
        }
        uiHandler = null;
        ToastHelper.reset();
        AnimationCache.releaseAll();
        DiContainer.destroyViews();
        DialogHelper.reset();
        Navigator.reset();
        InputMethods.reset();
        DiContainer.resolve(FingerprintAuthenticator.class).cancel();
    }

    public static synchronized void postToUi(Runnable r) {
        if (uiHandler != null)
            uiHandler.post(r);
    }

    public static synchronized void postToUiDelayed(Runnable r, long delayMs) {
        if (uiHandler != null)
            uiHandler.postDelayed(r, delayMs);
    }

    // Drops the references to the activity if it is still current after 5 seconds
    private static void trackActivity(final Activity activity) {
        // A second reset for the same activity starts no extra thread.
        if (activity == previousActivity) {
            return;
        }

        previousActivity = activity;
        final Thread thread = new Thread(() -> {
            try {
                Thread.sleep(5000);
            } catch (InterruptedException ignored) {
            }
            final Activity previous = previousActivity;
            // Checked again under the lock because attach may run between the unlocked check and
            // the clearing.
            if (previous != null && previous == currentActivity) {
                synchronized (AppUi.class) {
                    if (previous == currentActivity) {
                        currentActivity = null;
                        layoutInflater = null;
                    }
                }
                // previousActivity is cleared only here, so if a new activity attached in the
                // meantime, it still names the old one.
                previousActivity = null;
            }
        });
        thread.start();
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    public static Context getContext() {
        return getActivity();
    }

    public static LayoutInflater getInflater() {
        return layoutInflater;
    }

    public static boolean isNetworkAvailable() {
        // Uses the activity as its context, so it needs an attached activity; after the
        // five-second release, getContext returns null.
        ConnectivityManager service = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = service.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static synchronized void attach(Activity activity) {
        currentActivity = activity;
        layoutInflater = activity.getLayoutInflater();
        // Handler() binds to the calling thread's looper, so attach must run on the main thread
        // for posts to reach the UI.
        uiHandler = new Handler();

        InputMethods.init(activity.getApplicationContext());
        ToastHelper.setInflater(layoutInflater);
    }

    public static boolean isRussianLocale() {
        Locale locale = Locale.getDefault();
        // Compares the first two letters of the default locale's language, which applyLocale may
        // have replaced.
        String lang = locale.getLanguage().substring(0, 2).toLowerCase();
        return lang.equals("ru");
    }

    /**
     * Returns false only when no activity handles the intent; any other exception propagates.
     */
    public static boolean startActivitySafely(Intent intent) {
        try {
            currentActivity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ignored) {
            return false;
        }
    }
}
