/*
 * Marks the history list's sort settings and adds nothing to ListSettings.
 */
package com.dravedor.loandebt.store.entry;

import com.dravedor.loandebt.data.ListSettings;

public interface HistoryListSettings extends ListSettings {
}
