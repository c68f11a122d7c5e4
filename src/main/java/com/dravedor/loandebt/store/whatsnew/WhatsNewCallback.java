package com.dravedor.loandebt.store.whatsnew;

import com.dravedor.loandebt.callback.ParamAction;

public interface WhatsNewCallback {
    void load(ParamAction<NewsItem[]> callback);
}
