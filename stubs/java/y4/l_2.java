// Stands in for kotlin.text.StringsKt under a shrunk name: K is startsWith(prefix, ignoreCase).
package y4;

import kotlin.text.StringsKt;

public final class l_2 {
    public static boolean K(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
