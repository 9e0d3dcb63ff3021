// Stands in for kotlin.collections.EmptyMap (not visible from Java): INSTANCE is emptyMap().
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class EmptyMap {
    public static final Map INSTANCE = MapsKt.emptyMap();
}
