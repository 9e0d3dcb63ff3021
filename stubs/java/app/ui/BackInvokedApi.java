package app.ui;

import android.window.OnBackInvokedDispatcher;

/** Stand-in for androidx.activity's API 33 helper that reads the activity's back-invoked dispatcher. */
public final class BackInvokedApi {
    public static OnBackInvokedDispatcher dispatcherOf(ComponentActivity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
