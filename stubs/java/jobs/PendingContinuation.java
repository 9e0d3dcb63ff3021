// Stands in for a kotlinx.coroutines CancellableContinuation waiting on a Handler dispatcher:
// resumeOn(dispatcher) is resumeUndispatched(dispatcher, Unit).
package jobs;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PendingContinuation {
    public CancellableContinuation continuation;

    public void resumeOn(Object dispatcher) {
        continuation.resumeUndispatched((CoroutineDispatcher) dispatcher, Unit.INSTANCE);
    }
}
