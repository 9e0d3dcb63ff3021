package c;

import app.ui.ResultRegistry;

/**
 * Stand-in for androidx.activity.result.ActivityResultLauncher; M(input) is launch(input): an
 * Intent is started for a result, a String is requested as a permission (see ResultRegistry).
 */
public final class l_2 {
    public final ResultRegistry registry;
    public final String key;

    public l_2(ResultRegistry registry, String key) {
        this.registry = registry;
        this.key = key;
    }

    public void M(Object input) {
        registry.launch(key, input);
    }

    public void unregister() {
        registry.unregister(key);
    }
}
