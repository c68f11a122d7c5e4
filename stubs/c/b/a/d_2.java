// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// Makes the events of an owner.
package c.b.a;

public final class d_2 {
    public static <T extends c_2> b_2<T> b(f owner) {
        return new b_2<>(owner);
    }
}
