// Stand-in for Compose runtime static helpers: Updater.set (q), Updater apply-callback (o),
// updateChangedFlags (r) and mutableStateOf (l).
package a0;

public final class k_2 {
    public static void q(app.compose.Composer composer, Object value, p1.d_2 setter) {
        composer.setOnNode(setter, value);
    }

    public static void q(app.compose.Composer composer, int value, p1.d_2 setter) {
        composer.setOnNode(setter, value);
    }

    public static void o(app.compose.Composer composer, p1.c_2 callback) {
    }

    public static int r(int flags) {
        return flags;
    }

    public static androidx.compose.runtime.MutableState l(Object value) {
        return new app.compose.SnapshotMutableStateImpl(value);
    }
}
