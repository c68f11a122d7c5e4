package com.dravedor.loandebt.view.dialog;

/**
 * Holds a static reset hook whose body is empty, so calling it has no effect.
 */
public final class DialogHelper {
    public static void reset() {
    }
}
