// Stand-in for Compose runtime static helpers: Updater.set (q), Updater apply-callback (o),
// updateChangedFlags (r) and mutableStateOf (l).
package a0;

public final class k_2 {
    public static void q(n0_2 composer, Object value, node.NodeSetter setter) {
        composer.setOnNode(setter, value);
    }

    public static void q(n0_2 composer, int value, node.NodeSetter setter) {
        composer.setOnNode(setter, value);
    }

    public static void o(n0_2 composer, node.NodeCallback callback) {
    }

    public static int r(int flags) {
        return flags;
    }

    public static e1_2 l(Object value) {
        return new e1_2(value);
    }
}
