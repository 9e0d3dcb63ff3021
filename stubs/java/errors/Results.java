// Stands in for kotlin.Result.exceptionOrNull, whose JVM name Java cannot spell: a failed Result
// is boxed in kotlin.Result.Failure.
package errors;

import kotlin.Result;

public final class Results {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
