// Stands in for Kotlin's error(message), an inline function that throws IllegalStateException.
package errors;

public final class Failures {
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
