package com.dravedor.loandebt.event;

import android.os.Bundle;

import com.dravedor.loandebt.Releasable;

/**
 * Subclasses must still implement onResumed, which this class leaves abstract; the other
 * callbacks default to no-ops.
 */
public abstract class EventSubscriber implements EventListener, Releasable {

    private Class<? extends Event>[] eventTypes;

    /**
     * Subscribes own to EventBus for target event type.
     * @param types observable event type
     */
    public EventSubscriber(Class<? extends Event>... types) {
        eventTypes = types;
        // Subscribes during construction, so the instance can receive events as soon as this loop
        // runs. Passing no types subscribes to nothing.
        for (Class<? extends Event> type : types)
            EventBus.INSTANCE.subscribe(type, this);
    }

    @Override
    public void release() {
        // Unsubscribes from exactly the types given at construction.
        for (Class<? extends Event> type : eventTypes)
            EventBus.INSTANCE.unsubscribe(type, this);
    }

    @Override
    public void onStarted(Event e) {

    }

    @Override
    public void onCreated(Event e, Bundle bundle) {

    }

    @Override
    public void onDestroyed(Event e) {

    }

    @Override
    public void onStopped(Event e) {

    }

    @Override
    public void onPaused(Event e) {

    }

}
