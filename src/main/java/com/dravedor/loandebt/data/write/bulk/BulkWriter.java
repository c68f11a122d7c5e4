/*
 * Writes restored backup data into the debt table, the payment entries and the comment history,
 * clearing all data first in Rewrite mode.
 */
package com.dravedor.loandebt.data.write.bulk;

import com.dravedor.loandebt.data.comment.CommentHistoryStore;
import com.dravedor.loandebt.data.debt.DebtRecord;
import com.dravedor.loandebt.data.debt.DebtRepository;
import com.dravedor.loandebt.store.entry.Entry;
import com.dravedor.loandebt.store.entry.EntryDataSource;
import com.dravedor.loandebt.backup.SyncService;
import com.dravedor.loandebt.backup.format.BackupData;
import com.dravedor.loandebt.db.DbContentProvider;
import com.dravedor.loandebt.db.LoanService;

public final class BulkWriter implements Writer {
	private DebtRepository debts;
	private EntryDataSource payments;
	private CommentHistoryStore comments;
	private SyncService refresher;

	public BulkWriter(DebtRepository debts, EntryDataSource payments, CommentHistoryStore comments, SyncService refresher) {
		this.debts = debts;
		this.payments = payments;
		this.comments = comments;
		this.refresher = refresher;
	}

	@Override
	public boolean write(BackupData backup, WriteMode mode) {
		// True when the debt table was empty before the write or the mode is Rewrite; only then do
		// restoreChangeTime and markBackedUp run afterwards.
		boolean updateWidgets = debts.size() == 0;

		DbContentProvider.saveChangeTime();

		if (mode == WriteMode.Rewrite) {
			LoanService.clearAll();
			updateWidgets = true;
		}

		for (DebtRecord loan : backup.loans) {
			// Names already in the current cursor are skipped, and those rows keep their existing
			// values.
			debts.insertIfAbsent(loan);
		}

		for (Entry entry : backup.payments) {
			payments.updateEntry(entry);
		}

		// In CommentHistory, addAll moves the notes to the front in backup order, drops earlier
		// duplicates and trims to its size limit.
		comments.addAll(backup.notes);

		if (updateWidgets) {
			DbContentProvider.restoreChangeTime();
			refresher.markBackedUp();
		}

		// Always returns true.
		return true;
	}
}
