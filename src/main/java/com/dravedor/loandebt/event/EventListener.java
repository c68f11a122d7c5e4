package com.dravedor.loandebt.event;

import android.os.Bundle;

/**
 * Each callback is reached only through the matching EventBus dispatch method, which passes the
 * same event object along.
 */
public interface EventListener {

    void onEventCreated(Event e);

    void onEventWithBundle(Event e, Bundle bundle);

    void onEventPosted(Event e);

    void onEventFinished(Event e);

    void onEventHandled(Event e);

    void onEventStarted(Event e);

}
