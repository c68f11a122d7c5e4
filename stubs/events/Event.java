// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// An event: handlers are added with addHandler and called in that order by raise.
package events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Event<T extends EventArgs> {
    private final List<EventHandler<T>> handlers = new CopyOnWriteArrayList<>();
    Event(EventOwner owner) {
    }

    public boolean hasHandlers() {
        return !handlers.isEmpty();
    }

    public void raise(EventOwner sender, T args) {
        for (EventHandler<T> handler : handlers) handler.handle(sender, args);
    }

    public void addHandler(EventHandler<T> handler) {
        handlers.add(handler);
    }
}
