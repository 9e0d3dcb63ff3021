// Stand-in for the Compose runtime's composition-local map (PersistentCompositionLocalMap).
package app.compose;

import java.util.Map;

public class CompositionLocals {
    public final Map<Object, Object> values;

    public CompositionLocals(Map<Object, Object> values) {
        this.values = values;
    }
}
