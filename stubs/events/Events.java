// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// Makes the events of an owner.
package events;

public final class Events {
    public static <T extends EventArgs> Event<T> create(EventOwner owner) {
        return new Event<>(owner);
    }
}
