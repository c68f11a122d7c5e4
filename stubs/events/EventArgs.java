// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// The base of every event's arguments.
package events;

public class EventArgs {
}
