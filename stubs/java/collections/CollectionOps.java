// Stands in for kotlin.collections.CollectionsKt (plus) under a renamed class.
package collections;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    public static Collection plus(Object collection, Collection elements) {
        return CollectionsKt.plus((Collection) collection, (Iterable) elements);
    }
}
