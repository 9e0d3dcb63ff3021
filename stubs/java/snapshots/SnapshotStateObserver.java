// Stand-in for the Compose runtime's SnapshotStateObserver: pendingChanges, drainChanges() and the
// executor that runs the notification (SwitchAction kind 5 walks the o0.u_2 part).
package snapshots;

import java.util.concurrent.atomic.AtomicReference;

public class SnapshotStateObserver extends o0.u_2 {
    /** Runs a notification task (a Function0 or Runnable). */
    public interface Executor {
        void execute(Object task);
    }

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
