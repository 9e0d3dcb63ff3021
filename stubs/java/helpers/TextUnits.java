// Stands in for two TextUnit helpers of Compose UI, which is not served here.
package helpers;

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
}
