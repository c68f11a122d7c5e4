package com.dravedor.loandebt.backup.format;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.data.entry.Entry;

public final class BackupData {

    public BackupEntry header;
    public String error, notes[];
    public Iterable<Entry> payments;
    public Iterable<DebtRecord> loans;
}
