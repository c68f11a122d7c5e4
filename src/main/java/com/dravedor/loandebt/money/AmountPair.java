/*
 * Event arguments carrying two mutable long values, first and second.
 */
package com.dravedor.loandebt.money;

import events.EventArgs;

public final class AmountPair extends EventArgs {
    public long first;
    public long second;

    public AmountPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
