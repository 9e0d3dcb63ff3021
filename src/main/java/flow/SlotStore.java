/*
 * Contract of two abstract operations keyed by a flow object: one returns a boolean attempt, the
 * other an array of continuations.
 */
package flow;

import kotlin.coroutines.Continuation;

public abstract class SlotStore {

    public abstract boolean tryAcquire(Object flow);

    public abstract Continuation[] acquireSlots(Object flow);
}
