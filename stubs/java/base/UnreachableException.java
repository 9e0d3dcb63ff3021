// Stands in for kotlin.KotlinNothingValueException (final, so not extended), thrown after a call
// that never returns.
package base;

public class UnreachableException extends RuntimeException {
    public UnreachableException() {
        super();
    }
}
