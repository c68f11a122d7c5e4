package com.dravedor.loandebt.money;

import c.b.a.c_2;

/**
 * Two amounts, held as public mutable fields.
 */
public final class AmountPair extends c_2 {
    public long first;
    public long second;

    public AmountPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
