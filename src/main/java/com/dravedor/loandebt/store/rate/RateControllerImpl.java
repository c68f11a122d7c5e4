/*
 * Tracks a rating state, a usage count and a start time in PrefsStore. onUsed counts each use and
 * advances the state, and isRatingDue is true only in state 5. Every setState call fires the
 * callback.
 */
package com.dravedor.loandebt.store.rate;

import com.dravedor.loandebt.callback.Action;
import com.dravedor.loandebt.prefs.PrefsStore;
import com.dravedor.loandebt.util.DateUtil;

public final class RateControllerImpl implements RateController {
    private PrefsStore prefs;
    private Action callback;

    public RateControllerImpl(PrefsStore prefs) {
        this.prefs = prefs;
    }

    private boolean shouldPrompt(){
        int state;
        // State 5 stays due; states 1 and 3 become due after at least 3 calendar days and 5 uses,
        // so start day 100, today 103 and 5 uses gives true.
        if((state = getState()) == 5) return true;
        if(state != 1 && state != 3) return false;
        int rateDay = DateUtil.toDayNumber(getRateTime());
        int nowDay = DateUtil.toDayNumber(System.currentTimeMillis());
        return nowDay - rateDay >= 3 && prefs.getInt("rateUsages", 0) >= 5;
    }

    @Override
    public void setState(int state) {
        prefs.putInt("rateState", state);
        // Entering state 1 or 3 restarts the window: time set to now and usages reset to zero.
        if(state == 1 || state == 3){
            prefs.putLong("rateTime", System.currentTimeMillis());
            prefs.putInt("rateUsages", 0);
        }
        if(callback != null) callback.call();
    }

    @Override
    public void setCallback(Action callback) {
        this.callback = callback;
    }

    @Override
    public void onUsed() {
        int usages = prefs.getInt("rateUsages", 0) +1;
        prefs.putInt("rateUsages", usages);
        // The first use moves state 0 to 1, and since setState resets usages, that first use is
        // not counted toward the 5.
        if(getState() == 0) setState(1);
        else if(shouldPrompt()) setState(5);
    }

    @Override
    public boolean isRatingDue() {
        return getState() == 5;
    }

    public long getRateTime(){
        return prefs.getLong("rateTime", 0L);
    }

    @Override
    public int getState() {
        return prefs.getInt("rateState", 0);
    }
}
