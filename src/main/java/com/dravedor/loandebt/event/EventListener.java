/*
 * Lifecycle callbacks EventBus fans out; only onCreated also receives the saved-state Bundle.
 */
package com.dravedor.loandebt.event;

import android.os.Bundle;

public interface EventListener {

    void onStarted(Event e);

    void onCreated(Event e, Bundle bundle);

    void onDestroyed(Event e);

    void onStopped(Event e);

    void onPaused(Event e);

    void onResumed(Event e);

}
