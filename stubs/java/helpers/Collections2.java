// Stands in for a shrunk class merging kotlin.collections helpers (setOf/listOf) and two TextUnit
// helpers of Compose UI, which is not served here.
package helpers;

import java.util.Collection;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class Collections2 {
    /** listOf(vararg elements) */
    public static Collection listOfAll(Set[] elements) {
        return CollectionsKt.listOf((Object[]) elements);
    }

    /** listOf(element) */
    public static Collection listOfSingle(Set element) {
        return CollectionsKt.listOf(element);
    }

    /** TextUnit checkArithmetic: the value must carry a unit (type bits 0xff00000000). */
    public static void checkTextUnit(long textUnit) {
        s4.a_2.k(textUnit);
    }

    /** TextUnit pack: unit type bits and the raw float bits of the value. */
    public static long textUnitOf(long unitType, float value) {
        return s4.a_2.M(unitType, value);
    }
}
