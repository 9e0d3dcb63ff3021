/*
 * A flow that collects an upstream flow under an extra coroutine context, a channel capacity and
 * an overflow policy. collect picks one of three paths. When capacity is -3 and merging contexts
 * changes nothing, it runs an UpstreamCollectBlock in a coroutine scope. When the merged context
 * keeps the caller's dispatcher, it runs a CancelHandler block in that context on the current
 * call. Otherwise it starts a scope with an ApplyChanges block. describeParams and toString print
 * only the settings that differ from the defaults.
 */
package flow;

import app.compose.ApplyChanges;

import app.settings.CancelHandler;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import lambdas.ContextFold;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.internal.ThreadContextKt;

public final class ChannelFlowBuilder implements Flow {

    public final SuspendLambda fuseDelegate;
    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    public final Flow upstream;

    /**
     * fuseDelegate must be a SuspendLambda; any other Function3 makes the cast throw
     * ClassCastException.
     */
    public ChannelFlowBuilder(Function3 fuseDelegate, Flow upstream, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
        this.upstream = upstream;
        this.fuseDelegate = (SuspendLambda) fuseDelegate;
    }

    @Override
    public Object collect(FlowCollector flow, Continuation continuation) {
        Object coroutineScope;
        // -3 is the capacity that describeParams treats as the default and omits; only this value
        // lets collect skip the ApplyChanges scope.
        if (capacity == -3) {
            CoroutineContext context2 = continuation.getContext();
            // The fold decides how the contexts merge: a plain plus when it yields false,
            // otherwise newCoroutineContext.
            Boolean foldResult = this.context.fold(Boolean.FALSE, new ContextFold(23));
            CoroutineContext combined = !foldResult.booleanValue() ? context2.plus(this.context) : CoroutineContextKt.newCoroutineContext(context2, this.context);
            // When this.context adds nothing, for example when it is EmptyCoroutineContext so that
            // plus returns the caller's context, upstream is collected in a plain scope.
            // collectToScope requires the continuation to be a ContinuationImpl.
            if (Intrinsics.areEqual(combined, context2)) {
                coroutineScope = collectToScope(flow, (ContinuationImpl) continuation);
                if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return coroutineScope;
                }
                return Unit.INSTANCE;
            }
            ContinuationInterceptor.Key contextInterceptor = ContinuationInterceptor.Key;
            // same dispatcher: run the block in the combined context without redispatching
            if (Intrinsics.areEqual(combined.get(contextInterceptor), context2.get(contextInterceptor))) {
                FlowCollector safeFlow;
                CoroutineContext safeContext = continuation.getContext();
                // These two collectors are passed through as they are; any other collector is
                // wrapped in SafeCollector bound to the caller's context.
                if ((flow instanceof ChannelCollector) || (flow instanceof DiscardingCollector)) {
                    safeFlow = flow;
                } else {
                    safeFlow = new SafeCollector(flow, safeContext);
                }
                // Thread-context elements of the merged context are installed for the duration of
                // the block, and invokeSafely restores them afterwards.
                Object mergedContext = ThreadContextKt.threadContextElements(combined);
                Object result = FlowHelpers.invokeSafely(combined, safeFlow, mergedContext, new CancelHandler(this, null, 2), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
        // Fallback when capacity is not -3 or the dispatcher differs; the checks after it only map
        // any result that did not suspend to Unit.
        coroutineScope = CoroutineScopeKt.coroutineScope(new ApplyChanges(flow, this, null, 2), continuation);
        if (coroutineScope != CoroutineSingletons.COROUTINE_SUSPENDED) {
            coroutineScope = Unit.INSTANCE;
        }
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }

    public final Object collectToScope(FlowCollector flow, ContinuationImpl continuationImpl) {
        // Suspends along with the scope, or returns Unit once the block finishes.
        Object result = CoroutineScopeKt.coroutineScope(new UpstreamCollectBlock(this, flow, null), continuationImpl);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Example: context EmptyCoroutineContext, capacity 64 and DROP_OLDEST yield
     * "ChannelFlowBuilder[capacity=64, onBufferOverflow=DROP_OLDEST]"; all defaults yield
     * "ChannelFlowBuilder[]". The limit -1 means the list is never truncated.
     */
    public final String describeParams() {
        ArrayList params = new ArrayList<>(4);
        EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        CoroutineContext context = this.context;
        if (context != empty) {
            params.add("context=" + context);
        }
        int capacity = this.capacity;
        if (capacity != -3) {
            params.add("capacity=" + capacity);
        }
        BufferOverflow defaultBufferOverflow = BufferOverflow.SUSPEND;
        BufferOverflow bufferOverflow = this.onBufferOverflow;
        if (bufferOverflow != defaultBufferOverflow) {
            params.add("onBufferOverflow=" + bufferOverflow);
        }
        return getClass().getSimpleName() + '[' + CollectionsKt.joinToString(params, ", ", "", "", -1, "...", null) + ']';
    }

    @Override
    public String toString() {
        return upstream + " -> " + describeParams();
    }
}
