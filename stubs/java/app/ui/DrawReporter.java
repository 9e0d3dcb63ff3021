package app.ui;

import android.app.Activity;
import android.view.ViewTreeObserver;

/**
 * Stand-in for androidx.activity's fully-drawn reporter. The stand-in reports nothing: it is
 * never attached, and run/onDraw do nothing; the activity's destroy observer detaches it.
 */
public final class DrawReporter implements Runnable, ViewTreeObserver.OnDrawListener {
    public final Activity activity;

    public DrawReporter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }

    @Override
    public void onDraw() {
    }
}
