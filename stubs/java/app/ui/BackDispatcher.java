/*
 * Unlike androidx, where the fallback runs only when no callback is enabled, the registered back
 * callback here always runs the fallback.
 */
package app.ui;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Stand-in for androidx.activity OnBackPressedDispatcher: while hasEnabledCallbacks is true, a
 * callback registered with the platform's back-invoked dispatcher runs the fallback.
 */
public final class BackDispatcher {
    public OnBackInvokedDispatcher invokedDispatcher;
    public boolean hasEnabledCallbacks;
    private final Runnable fallback;
    private OnBackInvokedCallback invokedCallback;
    private boolean registered;

    public BackDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    private void onBackPressed() {
        fallback.run();
    }

    public void updateCallbacks(boolean enabled) {
        hasEnabledCallbacks = enabled;
        OnBackInvokedDispatcher dispatcher = invokedDispatcher;
        if (dispatcher == null) return;
        if (invokedCallback == null) invokedCallback = this::onBackPressed;
        if (enabled && !registered) {
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, invokedCallback);
            registered = true;
        } else if (!enabled && registered) {
            dispatcher.unregisterOnBackInvokedCallback(invokedCallback);
            registered = false;
        }
    }
}
