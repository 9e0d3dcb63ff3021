// Stand-in for Compose geometry's Offset/Size packed longs (x or width in the high 32 bits as float
// bits, y or height in the low 32 bits). 0x7FC000007FC00000 (both NaN) is Unspecified.
package w0;

public class e_2 {
    public long a;

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    /** Size.minDimension. */
    public static float b(long size) {
        return Math.min(Math.abs(x(size)), Math.abs(y(size)));
    }

    /** True when a coordinate is infinite or NaN (not a valid position). */
    public static boolean c(long packed) {
        float x = x(packed);
        float y = y(packed);
        return Float.isNaN(x) || Float.isNaN(y) || Float.isInfinite(x) || Float.isInfinite(y);
    }
}
