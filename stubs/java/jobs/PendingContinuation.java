// Stands in for a kotlinx.coroutines CancellableContinuation waiting on a Handler dispatcher:
// resumeOn(dispatcher) is resumeUndispatched(dispatcher, Unit).
package jobs;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PendingContinuation {
    public final CancellableContinuation continuation;

    public PendingContinuation(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    public void resumeOn(Object dispatcher) {
        continuation.resumeUndispatched((CoroutineDispatcher) dispatcher, Unit.INSTANCE);
    }
}
