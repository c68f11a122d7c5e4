/*
 * Delivers the what's-new entries to a callback as an array instead of returning them.
 */
package com.dravedor.loandebt.store.whatsnew;

import com.dravedor.loandebt.callback.ParamAction;

public interface WhatsNewSource {
    void load(ParamAction<NewsItem[]> callback);
}
