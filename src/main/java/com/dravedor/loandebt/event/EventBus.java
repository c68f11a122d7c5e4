package com.dravedor.loandebt.event;

import android.os.Bundle;

import com.dravedor.loandebt.Releasable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Communication bus between subscribers.
 */
public final class EventBus implements Releasable {

    public static final EventBus INSTANCE = new EventBus();

    /**
     * Keyed by exact event class; each list holds a listener at most once.
     */
    private final HashMap<Class<? extends Event>, List<EventListener>> subscribers;

    private EventBus() {
        subscribers = new HashMap<>();
    }

    @Override
    public void release() {
        // Drops every subscription at once, including those made by EventSubscriber constructors
        // that are still alive.
        subscribers.clear();
    }

    /**
     * Runs target event for subscribers.
     * @param event event to accept
     */
    public void dispatchDestroy(Event event) {
        // Lookup uses the exact runtime class, so a subclass of a subscribed event type is not
        // delivered to that type's listeners.
        List<EventListener> list = subscribers.get(event.getClass());
        if (list == null)
            return;
        // A listener must not subscribe or unsubscribe for this same type inside the callback;
        // changing the ArrayList mid-loop throws ConcurrentModificationException.
        for (EventListener listener : list)
            listener.onDestroyed(event);
    }

    public void dispatchStop(Event event) {
        List<EventListener> list = subscribers.get(event.getClass());
        if (list == null)
            return;
        for (EventListener listener : list)
            listener.onStopped(event);
    }

    public void dispatchPause(Event event) {
        List<EventListener> list = subscribers.get(event.getClass());
        if (list == null)
            return;
        for (EventListener listener : list)
            listener.onPaused(event);
    }

    public void dispatchResume(Event event) {
        List<EventListener> list = subscribers.get(event.getClass());
        if (list == null)
            return;
        for (EventListener listener : list)
            listener.onResumed(event);
    }

    /**
     * Runs target event for subscribers.
     * @param event event to accept
     */
    public void dispatchStart(Event event) {
        List<EventListener> list = subscribers.get(event.getClass());
        if (list == null)
            return;
        for (EventListener listener : list)
            listener.onStarted(event);
    }

    /**
     * Subscribes listener for events of target class.
     * @param c event type class.
     * @param listener subscriber.
     */
    public void subscribe(Class<? extends Event> c, EventListener listener) {
        List<EventListener> list = subscribers.get(c);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(c, list);
        }
        // A repeated subscribe is ignored, so a listener is never called twice for one dispatch.
        if (!list.contains(listener))
            list.add(listener);
    }

    /**
     * Unsubscribes observer from "c" class events.
     * @param c class to unsubscribe.
     * @param listener subscriber.
     */
    public void unsubscribe(Class<? extends Event> c, EventListener listener) {
        List<EventListener> list = subscribers.get(c);
        // Removing the last listener leaves an empty list in the map, so later dispatches find an
        // empty list rather than null.
        if (list != null)
            list.remove(listener);
    }

    /**
     * Dispatches the creation of event's source, with its saved state.
     * @param event event to accept.
     * @param bundle saved state
     */
    public void dispatchCreate(Event event, Bundle bundle) {
        List<EventListener> list = subscribers.get(event.getClass());
        if (list == null)
            return;
        for (EventListener listener : list)
            listener.onCreated(event, bundle);
    }

}
