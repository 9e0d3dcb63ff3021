// Stand-in for Compose UI's WrappedComposition: a lifecycle observer of the owner it is attached to.
package platform;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class CompositionWrapper implements LifecycleEventObserver {
    public boolean disposed;
    public Lifecycle lifecycle;

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
