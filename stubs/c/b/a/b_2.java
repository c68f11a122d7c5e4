// Stand-in for a small outside event library that is not served: events that an owner raises to the handlers added to it.
// An event: handlers are added with f and called in that order by e.
package c.b.a;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class b_2<T extends c_2> {
    private final List<e_2<T>> handlers = new CopyOnWriteArrayList<>();
    b_2(f owner) {
    }

    public boolean b() {
        return !handlers.isEmpty();
    }

    public void e(f sender, T args) {
        for (e_2<T> handler : handlers) handler.a(sender, args);
    }

    public void f(e_2<T> handler) {
        handlers.add(handler);
    }
}
