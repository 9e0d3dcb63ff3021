// Stands in for kotlin.text.StringsKt (regionMatches) under a renamed class.
package text;

public final class StringPredicates {
    public static boolean regionMatches(String text, int thisOffset, String other, int otherOffset, int length, boolean ignoreCase) {
        return kotlin.text.StringsKt.regionMatches(text, thisOffset, other, otherOffset, length, ignoreCase);
    }
}
