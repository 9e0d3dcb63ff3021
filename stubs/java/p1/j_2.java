// Stand-in for Compose UI's node invalidation helpers (invalidateMeasurement, invalidateLayer,
// invalidateDraw); nothing is measured or drawn, so they only count.
package p1;

public final class j_2 {
    public static int invalidations;

    public static void n(u.h_2 node) {
        invalidations++;
    }

    public static void m(u.h_2 node) {
        invalidations++;
    }

    public static void l(Object node) {
        invalidations++;
    }
}
