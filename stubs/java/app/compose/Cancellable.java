// Stand-in for the Compose runtime's cancellable handle (cancel) that CancelOrNewIdLambda kind 0
// cancels; ColorTransform implements it.
package app.compose;

public interface Cancellable {
    default void cancel() {
    }
}
