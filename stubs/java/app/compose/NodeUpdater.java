// Stand-in for the Compose runtime's Updater helpers (set, apply) and updateChangedFlags.
package app.compose;

public final class NodeUpdater {
    public static void set(Composer composer, Object value, node.NodeSetter setter) {
        composer.setOnNode(setter, value);
    }

    public static void set(Composer composer, int value, node.NodeSetter setter) {
        composer.setOnNode(setter, value);
    }

    public static void apply(Composer composer, node.NodeCallback callback) {
    }

    public static int updateChangedFlags(int flags) {
        return flags;
    }
}
