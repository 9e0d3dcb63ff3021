// Stands in for kotlin.collections.EmptyList under its shrunk name: c is the empty list.
package d4;

import kotlin.collections.CollectionsKt;

public final class t_2 {
    public static final Object c = CollectionsKt.emptyList();
}
