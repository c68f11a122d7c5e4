/*
 * Callback that takes no argument and produces a value of type R.
 */
package com.dravedor.loandebt.callback;

public interface ResultAction<R> {
    
    R call();
}
