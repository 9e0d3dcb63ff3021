// Stand-in for small Kotlin-generated helpers in one class: hash folding for
// data-class hashCode (hashString, hashInt, hashBoolean) and string concatenation for toString and
// messages (surround, concat, append).
package helpers;

public final class DataClassHelpers {
    public static int hashString(String value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static String surround(String prefix, String suffix, int value) {
        return prefix + value + suffix;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String append(int value, String prefix) {
        return prefix + value;
    }
}
