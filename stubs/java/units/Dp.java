// Stand-in for Compose UI's packed TextUnit/Dp value reader as ListMapper names it.
package units;

public final class Dp {
    public static float rawValue(long packed) {
        return k2.k_2.c(packed);
    }
}
