/*
 * Adapts a HistorySortSetting built on the given prefs to HistoryListSettings. All the sort
 * behaviour comes from AbstractSettingsAdapter.
 */
package com.dravedor.loandebt.store.entry;

import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.sort.HistorySortSetting;
import com.dravedor.loandebt.data.AbstractSettingsAdapter;

public final class DefaultHistoryListSettings extends AbstractSettingsAdapter<HistorySortSetting> implements HistoryListSettings {

    public DefaultHistoryListSettings(PrefsStore prefs) {
        super(new HistorySortSetting(prefs));
    }
}
