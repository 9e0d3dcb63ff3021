// Stand-in for the Compose runtime's snapshot apply-observer handle: dispose() unregisters the
// observer from snapshots.Lock.applyObservers.
package handle;

import java.util.ArrayList;
import java.util.List;

import snapshots.Lock;

public final class Cancellable {
    private final Object observer;

    public Cancellable(Object observer) {
        this.observer = observer;
    }

    public void dispose() {
        synchronized (Lock.monitor) {
            List<Object> observers = new ArrayList<>(Lock.applyObservers);
            observers.remove(observer);
            Lock.applyObservers = observers;
        }
    }
}
