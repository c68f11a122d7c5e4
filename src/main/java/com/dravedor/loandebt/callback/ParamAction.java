/*
 * Callback that takes one typed value and returns nothing.
 */
package com.dravedor.loandebt.callback;

public interface ParamAction<T> {
    
    void call(T object);
}
