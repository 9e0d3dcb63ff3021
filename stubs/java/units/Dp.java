// Stand-in for Compose UI's packed TextUnit/Dp value reader: rawValue(packed) is the raw value
// (low 32 bits as float).
package units;

public final class Dp {
    public static float rawValue(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
