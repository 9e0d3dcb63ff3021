/*
 * Continuation that reports a fixed context while forwarding every resume to the wrapped
 * continuation; invokeSafely uses it so a block sees the merged context.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

public final class ContextContinuation implements Continuation, CoroutineStackFrame {

    public final CoroutineContext context;
    public final Continuation delegate;

    public ContextContinuation(Continuation continuation, CoroutineContext coroutineContext) {
        delegate = continuation;
        context = coroutineContext;
    }

    /**
     * Exposes the wrapped continuation as the caller frame only when it is itself a stack frame;
     * otherwise returns null, which ends stack walking here.
     */
    @Override
    public CoroutineStackFrame getCallerFrame() {
        Continuation continuation = delegate;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    /**
     * Contributes no stack element of its own.
     */
    @Override
    public StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    @Override
    public void resumeWith(Object obj) {
        delegate.resumeWith(obj);
    }
}
