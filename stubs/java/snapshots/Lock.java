// Stand-in for the Compose runtime's global snapshot lock, next snapshot id and observer lists.
package snapshots;

import java.util.ArrayList;
import java.util.List;

public final class Lock {
    public static final Object monitor = new Object();
    public static long nextId = 1;
    public static List<Object> applyObservers = new ArrayList<>();
    public static List<Object> globalWriteObservers = new ArrayList<>();
    public static final Object emptyObserver = new Object();

    /** No global snapshot is kept, so there is nothing to advance. */
    public static void advanceGlobalSnapshot(Object observer) {
    }
}
