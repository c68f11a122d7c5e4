// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// A handler of one event.
package events;

public interface EventHandler<T extends EventArgs> {
    void handle(EventOwner sender, T args);
}
