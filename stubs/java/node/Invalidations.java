// Stand-in for Compose UI's node invalidation helpers (invalidateMeasurement, invalidateLayer,
// invalidateDraw); nothing is measured or drawn, so they only count.
package node;

public final class Invalidations {
    public static int invalidations;

    public static void invalidateMeasurement(CachedLayoutNode node) {
        invalidations++;
    }

    public static void invalidateLayer(CachedLayoutNode node) {
        invalidations++;
    }

    public static void invalidateDraw(Object node) {
        invalidations++;
    }
}
