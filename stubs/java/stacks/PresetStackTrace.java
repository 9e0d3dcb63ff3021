// Stands in for the preset stack trace kotlinx.coroutines gives its cancellation exceptions
// (none is recorded here).
package stacks;

public final class PresetStackTrace {
    public static final StackTraceElement[] ELEMENTS = new StackTraceElement[0];
}
