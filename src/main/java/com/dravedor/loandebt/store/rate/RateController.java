/*
 * Contract for counting app usage and deciding when a rating prompt is due.
 */
package com.dravedor.loandebt.store.rate;

import com.dravedor.loandebt.callback.Action;

public interface RateController {
    void setState(int state);
    void setCallback(Action callback);
    void onUsed();
    boolean isRatingDue();
    int getState();
}
