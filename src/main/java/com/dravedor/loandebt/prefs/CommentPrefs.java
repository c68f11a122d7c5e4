/*
 * Holds preferences in the private "last_comments" file, which count as empty while the stored
 * "count" is 0 or missing.
 */
package com.dravedor.loandebt.prefs;

import android.content.Context;

import com.dravedor.loandebt.ContextSource;

public final class CommentPrefs extends PrefsBase {
    public CommentPrefs(ContextSource cs){
        super(cs.getContext().getSharedPreferences("last_comments", Context.MODE_PRIVATE));
    }

    @Override
    public boolean isEmpty(){
        return getInt("count", 0) == 0;
    }
}
