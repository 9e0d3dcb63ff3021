// Stand-in for Compose UI's node helper that resolves a composition-local value for a node.
package app.node;

public final class DrawableUtils {
    public static Object resolve(app.foundation.MeasureScope scope, Object key) {
        return key;
    }
}
