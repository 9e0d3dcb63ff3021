package app.ui;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import dev.elberex.tv.MainActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Lifecycle observer for {@link MainActivity}. Kind 0 cancels pending input events when the
 * activity stops; any other kind releases the activity's state when it is destroyed.
 */
public final class ActivityStopObserver implements LifecycleEventObserver {

    /**
     * Kind 0 reacts to ON_STOP only; any other value reacts to ON_DESTROY only.
     */
    public final int kind;

    public final MainActivity activity;

    public ActivityStopObserver(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0: {
                Activity object = this.activity;
                if (event != Lifecycle.Event.ON_STOP) return;
                Window window = object.getWindow();
                if (window == null) return;
                // peekDecorView returns null instead of creating the decor view, so a window whose
                // decor view was never created is left untouched.
                View decorView = window.peekDecorView();
                if (decorView == null) return;
                decorView.cancelPendingInputEvents();
                return;
            }
            default: {

                MainActivity owner = activity;
                if (event != Lifecycle.Event.ON_DESTROY) return;
                // Cleared on every destroy, including configuration changes.
                owner.contextHolder.context = null;
                // the activity is being finished for real (not a rotation).
                if (!owner.isChangingConfigurations()) {
                    LinkedHashMap<String, ViewModel> store = owner.getViewModelStore().map;
                    Iterator<ViewModel> it = store.values().iterator();
                    while (it.hasNext()) {

                        ViewModel vm = it.next();
                        // Every stored entry gets clear() before the store is emptied; on a
                        // configuration change the store is kept as is.
                        vm.clear();
                    }
                    store.clear();
                }

                // The draw reporter is detached on every destroy, both as a posted runnable and as
                // a draw listener.
                DrawReporter listener = owner.drawnReporter;
                Activity activity2 = listener.activity;
                activity2.getWindow().getDecorView().removeCallbacks(listener);
                activity2.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(listener);
                return;
            }
        }
    }
}
