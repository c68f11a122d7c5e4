/*
 * Outcome of a sync run: two success states, then two failure kinds.
 */
package com.dravedor.loandebt.backup;

public enum SyncStatus {
    AlreadySynced,
    JustSynced,

    AuthError,
    QueryError

}
