// Stand-in for Compose geometry's Offset/Size packed longs (x or width in the high 32 bits as float
// bits, y or height in the low 32 bits); a boxed Offset holds its packedValue.
// 0x7FC000007FC00000 (both NaN) is Unspecified.
package geometry;

public class PackedOffset {
    public long packedValue;

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >>> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) packed);
    }

    /** Size.minDimension. */
    public static float minDimension(long size) {
        return Math.min(Math.abs(x(size)), Math.abs(y(size)));
    }

    /** True when a coordinate is infinite or NaN (not a valid position). */
    public static boolean isNotFinite(long packed) {
        float x = x(packed);
        float y = y(packed);
        return Float.isNaN(x) || Float.isNaN(y) || Float.isInfinite(x) || Float.isInfinite(y);
    }
}
