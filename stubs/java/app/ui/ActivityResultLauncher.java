package app.ui;

/**
 * Stand-in for androidx.activity.result.ActivityResultLauncher; launch(input): an Intent is
 * started for a result, a String is requested as a permission (see ResultRegistry).
 */
public final class ActivityResultLauncher {
    public final ResultRegistry registry;
    public final String key;

    public ActivityResultLauncher(ResultRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
    }

    public void launch(Object input) {
        registry.launch(key, input);
    }

    public void unregister() {
        registry.unregister(key);
    }
}
