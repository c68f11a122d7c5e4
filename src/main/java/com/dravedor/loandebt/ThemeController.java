/*
 * Switches AppCompat's default night mode and saves the choice in PrefsStore under "themeMode",
 * where -1 means nothing is saved. The boolean results tell the caller whether the mode changed
 * and the activity needs recreating.
 */
package com.dravedor.loandebt;

import android.content.Context;
import android.content.res.Configuration;

import com.dravedor.loandebt.prefs.PrefsStore;

public class ThemeController {
    private PrefsStore prefs;

    public ThemeController(PrefsStore prefs) {
        this.prefs = prefs;
    }

    // themeMode: 1 = light, 2 = dark
    private boolean isCurrentMode(int themeMode, Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Only the night bits of uiMode are compared; an undefined night state matches neither
        // mode.
        int nightMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightMode) {
            default:
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                return themeMode == 2;
            case Configuration.UI_MODE_NIGHT_NO:
                return themeMode == 1;
        }
    }

    public boolean applySavedMode(Context context) {
        int themeMode = getSavedMode();
        if (themeMode == -1)
            return false;
        return applyMode(themeMode, context);
    }

    public boolean applyMode(int themeMode, Context context) {
        boolean recreate = false;
        // For example, if dark (2) is requested while the configuration says night-no, the mode is
        // set and saved and true is returned; requesting the mode already shown saves nothing.
        if (!isCurrentMode(themeMode, context)) {
            android.support.v7.app.AppCompatDelegate.setDefaultNightMode(themeMode);
            prefs.putInt("themeMode", themeMode);
            recreate = true;
        }
        return recreate;
    }

    public int getSavedMode() {
        return prefs.getInt("themeMode", -1);
    }
}
