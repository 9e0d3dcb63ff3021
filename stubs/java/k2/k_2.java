// Stand-in for Compose UI's TextUnit helpers: c(packed) is the raw value (low 32 bits as float).
package k2;

public final class k_2 {
    public static float c(long textUnit) {
        return Float.intBitsToFloat((int) (textUnit & 0xFFFFFFFFL));
    }
}
