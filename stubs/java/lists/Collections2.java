// Stands in for kotlin.collections.CollectionsKt (mutableListOf) under a renamed class.
package lists;

import kotlin.collections.CollectionsKt;

public final class Collections2 {
    public static Object mutableListOf(Object element) {
        return CollectionsKt.mutableListOf(element);
    }
}
