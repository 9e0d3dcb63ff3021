/*
 * Cancellation exception whose fillInStackTrace skips stack capture. Mode 0 installs a fresh empty
 * trace, and any other mode installs the shared EmptyStackTrace.ELEMENTS.
 */
package flow;

import java.util.concurrent.CancellationException;

import stacks.EmptyStackTrace;

public final class ModeCancellationException extends CancellationException {

    public final int stackTraceMode;

    public ModeCancellationException(String message, int stackTraceMode) {
        super(message);
        this.stackTraceMode = stackTraceMode;
    }

    @Override
    public Throwable fillInStackTrace() {
        switch (stackTraceMode) {
            case 0 -> setStackTrace(new StackTraceElement[0]);
            case 1 -> setStackTrace(EmptyStackTrace.ELEMENTS);
            default -> setStackTrace(EmptyStackTrace.ELEMENTS);
        }
        return this;
    }
}
