package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.activity.ActivityResult;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for androidx.activity.result.ActivityResultRegistry of a ComponentActivity. A launcher
 * registered under a key starts an Intent for a result (its callback gets a ActivityResult) or
 * requests a permission given as a String (its callback gets a Boolean). A result that arrives
 * while no callback is registered for its key waits in pendingResults until one is.
 */
public final class ResultRegistry {
    public final Map<String, Integer> keyToRequestCode = new LinkedHashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Bundle pendingResults = new Bundle();
    private final Map<String, Function1> callbacks = new HashMap<>();
    private final Activity activity;
    private int nextRequestCode = 0x10000;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Registers callback under key and returns the launcher for it. */
    public ActivityResultLauncher register(String key, Function1 callback) {
        if (!keyToRequestCode.containsKey(key)) keyToRequestCode.put(key, nextRequestCode++);
        callbacks.put(key, callback);
        if (pendingResults.containsKey(key)) {
            Object saved = pendingResults.get(key);
            pendingResults.remove(key);
            callback.invoke(saved instanceof Bundle
                    ? new ActivityResult(((Bundle) saved).getInt("resultCode"), (Intent) ((Bundle) saved).getParcelable("data"))
                    : saved);
        }
        return new ActivityResultLauncher(this, key);
    }

    public void unregister(String key) {
        callbacks.remove(key);
        launchedKeys.remove(key);
        keyToRequestCode.remove(key);
    }

    public void launch(String key, Object input) {
        Integer code = keyToRequestCode.get(key);
        if (code == null) throw new IllegalStateException("Launcher " + key + " is not registered");
        launchedKeys.add(key);
        if (input instanceof Intent) {
            activity.startActivityForResult((Intent) input, code);
        } else {
            activity.requestPermissions(new String[] {(String) input}, code);
        }
    }

    /** Hands result to the callback of the launcher that asked with requestCode; false when none did. */
    public boolean dispatchResult(int requestCode, Object result) {
        String key = null;
        for (Map.Entry<String, Integer> e : keyToRequestCode.entrySet()) {
            if (e.getValue() == requestCode) key = e.getKey();
        }
        if (key == null) return false;
        launchedKeys.remove(key);
        Function1 callback = callbacks.get(key);
        if (callback != null) {
            callback.invoke(result);
        } else if (result instanceof ActivityResult) {
            Bundle saved = new Bundle();
            saved.putInt("resultCode", ((ActivityResult) result).resultCode);
            saved.putParcelable("data", ((ActivityResult) result).data);
            pendingResults.putBundle(key, saved);
        } else {
            pendingResults.putBoolean(key, (Boolean) result);
        }
        return true;
    }

    /** Takes back what StateSaver kind 0 saved. */
    void restore(Bundle state) {
        ArrayList<Integer> codes = state.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS");
        ArrayList<String> keys = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
        if (codes == null || keys == null) return;
        for (int i = 0; i < keys.size(); i++) {
            keyToRequestCode.put(keys.get(i), codes.get(i));
            nextRequestCode = Math.max(nextRequestCode, codes.get(i) + 1);
        }
        ArrayList<String> launched = state.getStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS");
        if (launched != null) launchedKeys.addAll(launched);
        Bundle pending = state.getBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT");
        if (pending != null) pendingResults.putAll(pending);
    }
}
