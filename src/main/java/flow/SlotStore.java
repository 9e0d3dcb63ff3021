package flow;

import kotlin.coroutines.Continuation;

/**
 * Abstract slot operations; each subclass decides when tryAcquire succeeds and which continuations
 * acquireSlots returns.
 */
public abstract class SlotStore {

    public abstract boolean tryAcquire(Slot slot);

    public abstract Continuation[] acquireSlots(Slot slot);
}
