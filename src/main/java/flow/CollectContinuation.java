/*
 * Continuation for a suspended SharedFlowImpl.emit call. When resumed, it stores the result, marks
 * its label and calls flowImpl.emit again with itself, so emit can continue from its saved state.
 */
package flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class CollectContinuation extends ContinuationImpl {

    public SharedFlowImpl sharedFlow;
    public Object savedArg;
    public Object savedResult;
    public int resumeLabel;
    public final SharedFlowImpl flowImpl;

    public CollectContinuation(SharedFlowImpl flowImpl, Continuation continuation) {
        super(continuation);
        this.flowImpl = flowImpl;
    }

    @Override
    public Object invokeSuspend(Object result) {
        savedResult = result;
        SharedFlowImpl sharedFlowImpl = flowImpl;
        // sets the sign bit to mark the continuation as resumed
        resumeLabel |= Integer.MIN_VALUE;
        return sharedFlowImpl.emit(null, this);
    }
}
