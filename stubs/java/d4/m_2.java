// Stands in for kotlin.collections.CollectionsKt under a shrunk name.
package d4;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    /** first(list) */
    public static Object f0(List list) {
        return CollectionsKt.first(list);
    }

    /** joinToString(separator); the arguments the mask leaves out are null and take their defaults */
    public static String i0(Object iterable, String separator, Object prefix, Object postfix, Object truncated, int mask) {
        return CollectionsKt.joinToString((Iterable) iterable, separator, prefix == null ? "" : (CharSequence) prefix,
                postfix == null ? "" : (CharSequence) postfix, -1, truncated == null ? "..." : (CharSequence) truncated, null);
    }

    /** plus(iterable, elements) */
    public static List l0(Iterable iterable, Iterable elements) {
        return CollectionsKt.plus(iterable, elements);
    }

    /** plus(collection, element) */
    public static Object m0(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /** takeLast(list, n) */
    public static Object o0(int n, Object list) {
        return CollectionsKt.takeLast((List) list, n);
    }

    /** toList(iterable) */
    public static List q0(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** toSet(iterable) */
    public static Set s0(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }
}
