/*
 * Holder that parsers fill and formatters read: header summary, notes, payments, loans, and an
 * error that parsers set when they fail.
 */
package com.dravedor.loandebt.backup.format;

import java.util.List;

import com.dravedor.loandebt.backup.BackupEntry;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.store.entry.Entry;

public final class BackupData {

    public BackupEntry header;
    public String error, notes[];
    public List<Entry> payments;
    public List<DebtRecord> loans;
}
