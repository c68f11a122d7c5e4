/*
 * Counts calls to increment and runs the callback once, on the call that reaches limit; every
 * later increment throws.
 */
package com.dravedor.loandebt;

import com.dravedor.loandebt.callback.Action;

public final class CallbackCounter {
    private int limit, count;
    private Action callback;

    public CallbackCounter(int limit, Action callback) {
        this.limit = limit;
        this.callback = callback;
    }

    public void increment() {
        // With limit 3, the third call runs the callback and the fourth throws.
        if (++count == limit) {
            callback.call();
        } else if (count > limit) {
            throw new RuntimeException("Value overflow!");
        }
    }
}
