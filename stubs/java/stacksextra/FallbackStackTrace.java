// Stands in for the fallback stack trace kotlinx.coroutines gives its cancellation exceptions
// (none is recorded here).
package stacksextra;

public final class FallbackStackTrace {
    public static final StackTraceElement[] ELEMENTS = new StackTraceElement[0];
}
