/*
 * Carries a Throwable as a plain value marking a failed result.
 */
package app.compose;

public final class FailureResult {
    public final Throwable exception;

    public FailureResult(Throwable exception2) {
        this.exception = exception2;
    }
}
