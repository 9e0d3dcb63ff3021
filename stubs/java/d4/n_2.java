// Stands in for kotlin.collections.CollectionsKt under a shrunk name: a0 is
// collectionSizeOrDefault(iterable, 10).
package d4;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class n_2 {
    public static int a0(List list) {
        return CollectionsKt.collectionSizeOrDefault(list, 10);
    }
}
