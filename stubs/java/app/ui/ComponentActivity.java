/*
 * Unlike androidx, saved results go straight into the instance bundle under the result key, with
 * no SavedStateRegistry, and onSaveInstanceState does not move the lifecycle to CREATED.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import app.activity.ActivityResult;
import app.compose.Renderer;
import app.vpn.TunnelTask;

import dev.elberex.tv.MainActivity;

import savedstate.SavedStateProvider;

import java.util.LinkedHashMap;

/**
 * Stand-in for androidx.activity.ComponentActivity (not served): an Activity that is a
 * LifecycleOwner whose lifecycleRegistry follows the activity (ON_CREATE/START/RESUME after the
 * activity's own callbacks, ON_PAUSE/STOP/DESTROY before them), with the activity-result
 * registry, the back dispatcher, the view-model store and the observers the app
 * registers on MainActivity. setContent holds the root of the composer stand-in.
 */
public class ComponentActivity extends Activity implements LifecycleOwner {

    /** Stand-in for androidx.activity.contextaware.ContextAwareHelper. */
    public static final class ContextHolder {
        public Context context;
    }

    /** Stand-in for androidx.lifecycle.ViewModelStore; map holds the view models by key. */
    public static final class ViewModelStore {
        public final LinkedHashMap<String, ViewModel> map = new LinkedHashMap<>();
    }

    private static final String RESULTS_KEY = "android:support:activity-result";

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ContextHolder contextHolder = new ContextHolder();
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    public final DrawReporter drawnReporter = new DrawReporter(this);
    public final BackDispatcher backDispatcher = new BackDispatcher(this::finish);
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private SavedStateProvider resultState;
    private Renderer renderer;

    public ComponentActivity() {
        registerActivityLifecycleCallbacks(new LifecycleReporter());
        if (this instanceof MainActivity) {
            MainActivity self = (MainActivity) this;
            lifecycleRegistry.addObserver(new ActivityStopObserver(self, 0));
            lifecycleRegistry.addObserver(new ActivityStopObserver(self, 1));
            resultState = new StateSaver(self, 0);
            if (Build.VERSION.SDK_INT >= 33) {
                new TunnelTask(1, self, backDispatcher).run();
            }
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * Unlike androidx, this store is not kept across configuration changes and is never cleared on
     * destroy, so its view models get no onCleared call.
     */
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    /** The renderer stand-in that holds this activity's content; made on first use. */
    public final Renderer renderer() {
        if (renderer == null) renderer = new Renderer(this);
        return renderer;
    }

    /** Sets the root composable (a (composer, changed) lambda, see Renderer.setContent) and composes it. */
    public final void setContent(Object content) {
        renderer().setContent(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        contextHolder.context = this;
        super.onCreate(savedInstanceState);
        Bundle results = savedInstanceState != null ? savedInstanceState.getBundle(RESULTS_KEY) : null;
        if (results != null) resultRegistry.restore(results);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (resultState != null) outState.putBundle(RESULTS_KEY, resultState.saveState());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!resultRegistry.dispatchResult(requestCode, new ActivityResult(resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Unlike androidx, which hands the registry every permission and grant result in an
        // Intent, only the first grant result reaches it, as a boolean; an empty array counts as
        // denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (!resultRegistry.dispatchResult(requestCode, granted)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Reports the activity's own lifecycle to lifecycleRegistry. */
    private final class LifecycleReporter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            if (renderer != null) renderer.dispose();
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
