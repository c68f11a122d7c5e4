/*
 * Chooses whether BulkWriter merges a backup into existing data or clears everything first.
 */
package com.dravedor.loandebt.data.write.bulk;

public enum WriteMode {
	InsertOrUpdate,

	Rewrite
}
