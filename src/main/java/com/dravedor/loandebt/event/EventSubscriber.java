package com.dravedor.loandebt.event;

import android.os.Bundle;

import com.dravedor.loandebt.Refreshable;

/**
 * Subclasses must still implement onEventStarted, which this class leaves abstract; the other
 * callbacks default to no-ops.
 */
public abstract class EventSubscriber implements EventListener, Refreshable {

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
    public void refresh() {
        // Unsubscribes from exactly the types given at construction.
        for (Class<? extends Event> type : eventTypes)
            EventBus.INSTANCE.unsubscribe(type, this);
    }

    @Override
    public void onEventCreated(Event e) {

    }

    @Override
    public void onEventWithBundle(Event e, Bundle bundle) {

    }

    @Override
    public void onEventPosted(Event e) {

    }

    @Override
    public void onEventFinished(Event e) {

    }

    @Override
    public void onEventHandled(Event e) {

    }

}
