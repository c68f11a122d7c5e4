/*
 * Holds application settings in the private "loandebt" preferences file.
 */
package com.dravedor.loandebt.prefs;

import android.content.Context;

import com.dravedor.loandebt.ContextSource;

public final class AppPrefs extends PrefsBase {
    private boolean empty;

    public AppPrefs(ContextSource source) {
        super(source.getContext().getSharedPreferences("loandebt", Context.MODE_PRIVATE));
        // Computed once here: the store counts as empty when "appVersion" is missing or "0", and
        // later writes do not change isEmpty.
        empty = getString("appVersion", "0").equals("0");
    }

    public int getThemeMode(){
        // Returns -1 when no theme mode has been saved.
        return getInt("themeMode", -1);
    }

    public void setAppLang(String tag){
        putString("appLang", tag);
    }

    @Override
    public boolean isEmpty(){
        return empty;
    }

    public String getAppLang(){
        return getString("appLang", "");
    }
}
