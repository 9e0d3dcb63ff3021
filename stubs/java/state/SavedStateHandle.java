// Stand-in for androidx.lifecycle's SavedStateHandle as StateSaver kind 1 reads it.
package state;

import java.util.LinkedHashMap;

/**
 * set takes the value before the key, the reverse of SavedStateHandle.set(key, value).
 */
public class SavedStateHandle {
    public final Object regular = new LinkedHashMap<String, Object>();
    public final Object providers = new LinkedHashMap<String, Object>();
    public final Object flows = new LinkedHashMap<String, Object>();

    @SuppressWarnings("unchecked")
    public void set(Object value, String key) {
        ((LinkedHashMap<String, Object>) regular).put(key, value);
    }
}
