// Stand-in for small Kotlin-generated helpers R8 merged here: hash folding for data-class
// hashCode (f, b, d) and string concatenation for toString and messages (k, l, i).
package a0;

public final class o_2 {
    public static int f(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int b(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int d(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String k(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static String l(String first, String second, String third) {
        return first + second + third;
    }

    public static String i(int value, String prefix) {
        return prefix + value;
    }
}
