/*
 * Waits for the activity's ON_CREATE event, then fetches its back-invoked dispatcher and stores it
 * on the BackDispatcher; every other lifecycle event is ignored.
 */
package app.ui;

import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that hands the activity's back-invoked dispatcher to the
 * {@link BackDispatcher} once {@code ON_CREATE} fires.
 */
public final class BackInvokeObserver implements LifecycleEventObserver {

    public final BackDispatcher callbackOwner;

    public final ComponentActivity activity;

    public BackInvokeObserver(BackDispatcher callbackOwner, ComponentActivity activity) {
        this.callbackOwner = callbackOwner;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            OnBackInvokedDispatcher backDispatcher = BackInvokedApi.dispatcherOf(this.activity);
            BackDispatcher owner = this.callbackOwner;
            owner.invokedDispatcher = backDispatcher;
            // Re-applies the current enabled state right away, so callbacks enabled before the
            // dispatcher was set are registered against it.
            owner.updateCallbacks(owner.hasEnabledCallbacks);
        }
    }
}
