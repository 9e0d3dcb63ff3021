// Stands in for kotlin.collections.EmptySet under its shrunk name: c is the empty set.
package d4;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class v_2 {
    public static final Set c = SetsKt.emptySet();
}
