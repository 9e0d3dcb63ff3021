// Stand-in for the Compose runtime's completion callback that DeferredAction kind 0 fires.
package app.compose;

public interface Completion {
    void complete();
}
