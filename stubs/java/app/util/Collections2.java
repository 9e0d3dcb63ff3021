// Stands in for a shrunk class merging Kotlin library helpers (ExceptionsKt.addSuppressed,
// ResultKt.createFailure / throwOnFailure).
package app.util;

import kotlin.ExceptionsKt;
import kotlin.ResultKt;

public final class Collections2 {
    public static void addSuppressed(Throwable target, Throwable exception) {
        ExceptionsKt.addSuppressed(target, exception);
    }

    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
