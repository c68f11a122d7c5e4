package com.dravedor.loandebt.analytics;

import android.app.Application;

import com.dravedor.loandebt.activity.MainActivity;
import com.dravedor.loandebt.event.Event;
import com.dravedor.loandebt.event.EventSubscriber;
import com.dravedor.loandebt.prefs.PrefsStore;

/**
 * The subscriber made in the constructor is never stored; the EventBus list is what keeps it
 * reachable until the bus is released.
 */
public final class AnalyticsTracker implements Analytics {

    private boolean metricaEnabled, debugMode, paused;
    private String trackingId;
    private Application application;

    public AnalyticsTracker(Application application, String trackingId, boolean debug, PrefsStore store) {
        // registers itself on the event bus for MainActivity events
        new EventSubscriber(MainActivity.class) {
            @Override
            public void onResumed(Event e) {
            }

            @Override
            public void onPaused(Event e) {
            }
        };
        this.application = application;
        this.debugMode = debug;
        this.trackingId = trackingId;
        // Defaults to enabled when the preference has never been stored.
        metricaEnabled = store.getBoolean("metricaEnabled", true);
        init();
    }

    private void init() {
    }

    @Override
    public void release() {
        // Only the application reference is dropped; the event bus subscription stays.
        application = null;
    }

    @Override
    public void reportEvent(String event, String key) {
    }

    @Override
    public void reportEvent(String event) {
    }

    @Override
    public boolean isEnabled() {
        return metricaEnabled;
    }

}
