// Stands in for kotlinx.coroutines.DisposableHandle under a renamed name, where dispose is cancel.
package jobs;

import kotlinx.coroutines.DisposableHandle;

public interface Disposable extends DisposableHandle {
    void cancel();

    @Override
    default void dispose() {
        cancel();
    }
}
