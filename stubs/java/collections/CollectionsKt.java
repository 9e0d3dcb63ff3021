// Stands in for kotlin.collections.CollectionsKt under a renamed package; the joinToString
// arguments the mask leaves out are null and take their defaults.
package collections;

import java.util.ArrayList;

public final class CollectionsKt {
    public static Object joinToString(ArrayList list, String separator, Object prefix, Object postfix, Object truncated, int mask) {
        return kotlin.collections.CollectionsKt.joinToString(list, separator, prefix == null ? "" : (CharSequence) prefix,
                postfix == null ? "" : (CharSequence) postfix, -1, truncated == null ? "..." : (CharSequence) truncated, null);
    }
}
