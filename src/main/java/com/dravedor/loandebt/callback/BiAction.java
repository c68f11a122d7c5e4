/*
 * Callback that takes two typed values and returns nothing, run through accept.
 */
package com.dravedor.loandebt.callback;

public interface BiAction<T1, T2> {
    
    void accept(T1 object1, T2 object2);
}
