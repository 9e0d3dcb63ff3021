// Stands in for kotlin.text.StringsKt under a shrunk name; R's last argument is the default mask
// of the call (ignoreCase defaults to false).
package y4;

import kotlin.text.StringsKt;

public final class e_2 {
    /** contains(char) */
    public static boolean N(String text, char c) {
        return StringsKt.contains(text, c, false);
    }

    /** indexOf(string, startIndex) */
    public static int R(String text, String string, int startIndex, int mask) {
        return StringsKt.indexOf(text, string, startIndex, false);
    }

    /** isBlank */
    public static boolean T(String text) {
        return StringsKt.isBlank(text);
    }

    /** removePrefix */
    public static String V(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** split(delimiters) */
    public static Iterable X(Object text, char[] delimiters) {
        return StringsKt.split((CharSequence) text, delimiters, false, 0);
    }

    /** trim */
    public static Object c0(String text) {
        return StringsKt.trim((CharSequence) text);
    }
}
