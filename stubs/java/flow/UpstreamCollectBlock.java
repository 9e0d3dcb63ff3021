// Stands in for the kotlinx.coroutines suspend block that a channel flow runs in a new scope:
// it collects the upstream flow into the collector.
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class UpstreamCollectBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelFlowBuilder flow;
    public final FlowCollector collector;

    public UpstreamCollectBlock(ChannelFlowBuilder flow, FlowCollector collector, Object completion) {
        super(2, (Continuation) completion);
        this.flow = flow;
        this.collector = collector;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new UpstreamCollectBlock(flow, collector, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpstreamCollectBlock) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return flow.upstream.collect(collector, this);
    }
}
