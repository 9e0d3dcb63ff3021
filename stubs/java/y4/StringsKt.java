// Stands in for kotlin.text.StringsKt under a shrunk name: T is isBlank.
package y4;

public final class StringsKt {
    public static boolean T(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
}
