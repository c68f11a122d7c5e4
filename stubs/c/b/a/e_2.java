// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// A handler of one event.
package c.b.a;

public interface e_2<T extends c_2> {
    void a(f sender, T args);
}
