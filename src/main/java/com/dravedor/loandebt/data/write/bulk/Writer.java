/*
 * Writes backup data using the given WriteMode and returns a boolean result.
 */
package com.dravedor.loandebt.data.write.bulk;

import com.dravedor.loandebt.backup.format.BackupData;

public interface Writer {
	boolean write(BackupData data, WriteMode mode);
}
