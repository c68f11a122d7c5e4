/*
 * Callback with no argument and no result, run through call.
 */
package com.dravedor.loandebt.callback;

public interface Action {
    
    void call();
}
