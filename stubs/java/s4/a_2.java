// Stands in for a shrunk class that merges several Kotlin library helpers (ResultKt,
// CollectionsKt and two TextUnit helpers of Compose UI, which is not served here).
package s4;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;

public final class a_2 {
    /** listOf(vararg elements) */
    public static List G(Object elements) {
        return CollectionsKt.listOf((Object[]) elements);
    }

    /** CollectionsKt.throwIndexOverflow */
    public static void W() {
        CollectionsKt.throwIndexOverflow();
    }

    /** ResultKt.throwOnFailure */
    public static void X(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** ResultKt.createFailure */
    public static Object p(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /** CollectionsKt.build(builder): the builder itself, now read-only */
    public static ListBuilder j(ListBuilder builder) {
        return (ListBuilder) CollectionsKt.build(builder);
    }

    /** TextUnit checkArithmetic: the value must carry a unit (type bits 0xff00000000). */
    public static void k(long textUnit) {
        if ((textUnit & 0xff00000000L) == 0L) {
            throw new IllegalArgumentException("Cannot perform operation for Unspecified type.");
        }
    }

    /** TextUnit pack: unit type bits and the raw float bits of the value. */
    public static long M(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }
}
