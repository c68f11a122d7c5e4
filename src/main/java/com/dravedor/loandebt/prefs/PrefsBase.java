/*
 * Implements PrefsStore over one SharedPreferences instance: reads go straight to it, and every
 * put and remove goes through a single editor created in the constructor. Each write calls apply,
 * so it is visible to reads at once while reaching disk in the background. After release both
 * references are null, and any further call throws NullPointerException.
 */
package com.dravedor.loandebt.prefs;

import android.content.SharedPreferences;

public abstract class PrefsBase implements PrefsStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public PrefsBase(SharedPreferences shared){
        prefs = shared;
        editor = prefs.edit();
    }

    // Tracing hook for preference access; does nothing.
    private <T> void trace(String method, String key, T value, T def){
    }

    @Override
    public void putString(String key, String value){
        editor.putString(key, value);
        editor.apply();

        trace("putString", key, value, null);
    }

    @Override
    public void putBoolean(String key, boolean value){
        editor.putBoolean(key, value);
        editor.apply();

        trace("putBool", key, value, false);
    }

    @Override
    public long getLong(String key, long def){
        long value = prefs.getLong(key, def);
        trace("getLong", key, value, def);
        return value;
    }

    @Override
    public void putInt(String key, int value){
        editor.putInt(key, value);
        editor.apply();

        trace("putInt", key, value, 0);
    }

    @Override
    public int getInt(String key, int def){
        int value = prefs.getInt(key, def);

        trace("getInt", key, value, def);
        return value;
    }

    @Override
    public boolean getBoolean(String key, boolean def){
        boolean value = prefs.getBoolean(key, def);
        trace("getBool", key, value, def);
        return value;
    }

    @Override
    public void release() {
        // No pending change is dropped here, because every write has already called apply.
        editor = null;
        prefs = null;
    }

    @Override
    public void putLong(String key, long value){
        editor.putLong(key, value);
        editor.apply();

        trace("putLong", key, value, 0);
    }

    @Override
    public String getString(String key, String def){
        String val = prefs.getString(key, def);
        trace("getString", key, val, def);
        return val;
    }

    @Override
    public void remove(String key){
        editor.remove(key);
        editor.apply();

        trace("remove", key, "", "");
    }
}
