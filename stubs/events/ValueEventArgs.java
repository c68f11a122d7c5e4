// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// Arguments that carry one value.
package events;

public class ValueEventArgs<T> extends EventArgs {
    public final T value;

    public ValueEventArgs(T value) {
        this.value = value;
    }
}
