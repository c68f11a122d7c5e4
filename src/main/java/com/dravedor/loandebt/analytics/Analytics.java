package com.dravedor.loandebt.analytics;

import com.dravedor.loandebt.Releasable;

/**
 * Extends Releasable so a tracker can let go of what it holds through release.
 */
public interface Analytics extends Releasable {

    void reportEvent(String event);

    void reportEvent(String event, String key);

    boolean isEnabled();

}
