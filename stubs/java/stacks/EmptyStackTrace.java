// Stands in for the empty stack trace kotlinx.coroutines gives its cancellation exceptions (the
// preset and the fallback one alike: none is recorded here).
package stacks;

public final class EmptyStackTrace {
    public static final StackTraceElement[] ELEMENTS = new StackTraceElement[0];
}
