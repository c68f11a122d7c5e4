/*
 * View contract for showing a loan entry's value, comment and timestamp, generic over its
 * presenter.
 */
package com.dravedor.loandebt.view;

import com.dravedor.loandebt.presenter.Presenter;

public interface LoanContract<TPresenter extends Presenter> extends MvpView<TPresenter> {
    
    void setValue(String value);
    
    void setComment(String comment);
    
    void setTimestamp(long timestamp);
}
