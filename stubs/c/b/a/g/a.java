// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// Arguments that carry one value.
package c.b.a.g;

import c.b.a.c_2;

public class a<T> extends c_2 {
    public final T value;

    public a(T value) {
        this.value = value;
    }
}
