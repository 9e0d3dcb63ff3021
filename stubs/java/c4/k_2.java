// Stands in for kotlin.Result under its shrunk name: a(result) is Result.exceptionOrNull, whose
// JVM name Java cannot spell; a failed Result is boxed in kotlin.Result.Failure.
package c4;

import kotlin.Result;

public final class k_2 {
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
