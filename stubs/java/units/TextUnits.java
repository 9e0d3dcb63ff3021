// Stands in for the packed TextUnit helpers of Compose UI, which is not served here.
package units;

public final class TextUnits {
    /** TextUnit checkArithmetic: the value must carry a unit (type bits 0xff00000000). */
    public static void checkTextUnit(long textUnit) {
        if ((textUnit & 0xff00000000L) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /** TextUnit pack: unit type bits and the raw float bits of the value. */
    public static long textUnitOf(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    /** The raw value of a packed TextUnit or Dp (low 32 bits as float). */
    public static float rawValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
