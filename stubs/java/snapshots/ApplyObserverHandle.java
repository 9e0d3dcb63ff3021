// Stand-in for the Compose runtime's snapshot apply-observer handle (an ObserverHandle): dispose()
// unregisters the observer from Lock.applyObservers.
package snapshots;

import java.util.ArrayList;
import java.util.List;

public final class ApplyObserverHandle implements androidx.compose.runtime.snapshots.ObserverHandle {
    private final Object observer;

    public ApplyObserverHandle(Object observer) {
        this.observer = observer;
    }

    @Override
    public void dispose() {
        synchronized (Lock.monitor) {
            List<Object> observers = new ArrayList<>(Lock.applyObservers);
            observers.remove(observer);
            Lock.applyObservers = observers;
        }
    }
}
