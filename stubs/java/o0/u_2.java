// Stand-in for Compose runtime's SnapshotStateObserver: f is the vector of scope maps, g the lock,
// c the "sending notifications" flag; a() drains pending changes and tells whether any were found.
package o0;

import java.util.ArrayDeque;

public class u_2 {
    public final Object g = new Object();
    public boolean c;
    public b0.e_2 f = new b0.e_2();
    public final ArrayDeque<Object> pending = new ArrayDeque<>();

    public boolean a() {
        synchronized (g) {
            boolean any = !pending.isEmpty();
            pending.clear();
            return any;
        }
    }
}
