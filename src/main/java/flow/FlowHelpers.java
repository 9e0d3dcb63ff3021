/*
 * Shared empty continuation array, plus a helper that starts a suspending block under a given
 * coroutine context.
 */
package flow;

import app.text.compat.Symbol;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

import support.CoroutineIntrinsics;

import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class FlowHelpers {

    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
    public static final Symbol NULL_TOKEN = new Symbol("NULL", 1);

    /**
     * Installs the context's thread elements and invokes the block with the value and a
     * ContextContinuation that reports coroutineContext. The previous thread state is restored in
     * finally, whether the block returns, suspends or throws. The result may be the suspension
     * marker.
     */
    public static final Object invokeSafely(CoroutineContext coroutineContext, Object value, Object contextState, Function2 block, Continuation completion) {
        Object result;
        Object oldState = ThreadContextKt.updateThreadContext(coroutineContext, contextState);
        try {
            Continuation wrapped = new ContextContinuation(completion, coroutineContext);
            if (block == null) {
                result = CoroutineIntrinsics.startCoroutineUninterceptedOrReturn(block, value, wrapped);
            } else {
                result = block.invoke(value, wrapped);
            }
        } finally {
            ThreadContextKt.restoreThreadContext(coroutineContext, oldState);
        }
        return result;
    }
}
