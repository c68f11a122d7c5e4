/*
 * Typed key-value settings interface: each getter returns def when the key is absent, and each
 * implementation decides what isEmpty means, as AppPrefs and CommentPrefs show.
 */
package com.dravedor.loandebt.prefs;

import com.dravedor.loandebt.Releasable;

public interface PrefsStore extends Releasable {
    void putString(String key, String value);
    void putBoolean(String key, boolean value);
    void putInt(String key, int value);
    void putLong(String key, long value);

    String getString(String key, String def);
    int getInt(String key, int def);
    long getLong(String key, long def);

    boolean getBoolean(String key, boolean def);
    boolean isEmpty();
    void remove(String key);
}
