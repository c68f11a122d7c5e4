package com.dravedor.loandebt.store.entry;

import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.sort.HistorySortSetting;
import com.dravedor.loandebt.data.AbstractSettingsAdapter;

public final class DefaultEntryStore extends AbstractSettingsAdapter<HistorySortSetting> implements EntryStore {

    public DefaultEntryStore(PrefsStore prefs) {
        super(new HistorySortSetting(prefs));
    }
}
