/*
 * Reports an outcome either as success data of type TOk or as error data of type TErr.
 */
package com.dravedor.loandebt.callback;

public interface ResultCallback<TOk, TErr> {
    
    void onSuccess(TOk data);
    
    void onError(TErr data);
}
