package com.dravedor.loandebt;

/**
 * Single callback with no arguments or result. Implementers decide what refreshing means.
 */
public interface Refreshable {
    void refresh();
}
