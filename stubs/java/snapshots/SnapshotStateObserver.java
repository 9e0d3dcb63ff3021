// Stand-in for the Compose runtime's SnapshotStateObserver: observedScopeMaps (guarded by lock),
// the sendingNotifications flag, pendingChanges, drainChanges() and the executor that runs the
// notification (SwitchAction kind 5 walks the scope maps).
package snapshots;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.jvm.functions.Function1;

public class SnapshotStateObserver {
    /** Runs a notification task (a Function0 or Runnable). */
    public interface Executor {
        void execute(Object task);
    }

    /** One observed scope map: invalidated holds the changed values to hand to onChanged. */
    public static class ObservedScopeMap {
        public collection.MutableScatterSet invalidated;
        public Function1 onChanged;
    }

    public final Object lock = new Object();
    public boolean sendingNotifications;
    public app.collection.MutableVector observedScopeMaps = new app.collection.MutableVector();
    public final AtomicReference<Object> pendingChanges = new AtomicReference<>();
    public Executor onChangedExecutor = task -> {
        if (task instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<?>) task).invoke();
        } else if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    };

    /** Takes the pending change sets; true when there were any. */
    public boolean drainChanges() {
        return pendingChanges.getAndSet(null) != null;
    }
}
