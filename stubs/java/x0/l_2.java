// Stand-in for Compose graphics' Color(argb) as a packed long.
package x0;

public final class l_2 {
    public static long c(long argb) {
        return new graphics.Color(argb).value;
    }
}
