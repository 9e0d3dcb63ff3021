/*
 * Executor lifecycle states; the recomposer shutdown callback sets ShutDown.
 */
package app.compose;

public enum ExecutorState {
    ShutDown,
    ShuttingDown,
    Inactive,
    InactivePendingWork,
    Idle,
    PendingWork;
}
