// Stand-in for the Compose runtime's composeRuntimeError.
package app.compose;

public final class RuntimeErrors {
    public static void fail(String message) {
        throw new IllegalStateException("Compose Runtime internal error. Unexpected or incorrect use of the Compose internal runtime API (" + message + ").");
    }
}
