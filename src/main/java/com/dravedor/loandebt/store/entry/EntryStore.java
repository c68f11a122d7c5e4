package com.dravedor.loandebt.store.entry;

import com.dravedor.loandebt.data.BackupSettings;

public interface EntryStore extends BackupSettings {
}
