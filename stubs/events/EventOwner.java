// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// Marks a class that owns and raises events.
package events;

public interface EventOwner {
}
