package com.dravedor.loandebt.analytics;

import com.dravedor.loandebt.Refreshable;

/**
 * Extends Refreshable so a tracker can release what it holds through refresh.
 */
public interface Analytics extends Refreshable {

    void reportEvent(String event);

    void reportEvent(String event, String key);

    boolean isEnabled();

}
