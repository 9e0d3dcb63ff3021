// Stands in for kotlin.text.StringsKt (trimIndent) under a renamed class.
package text;

public final class StringTrim {
    public static String trimIndent(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
