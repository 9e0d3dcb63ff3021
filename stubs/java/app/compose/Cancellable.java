// Stand-in for a Compose runtime interface that ColorTransform implements (one interface for
// a cancellable handle and a float/double transfer function).
package app.compose;

public interface Cancellable {
    default void cancel() {
    }

    default float applyFloat(float value) {
        return value;
    }

    default double applyDouble(double value) {
        return value;
    }
}
