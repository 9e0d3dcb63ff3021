package app.settings;

import flow.ChannelFlowBuilder;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Suspend body that {@link ChannelFlowBuilder#collect} hands to FlowHelpers.invokeSafely: it
 * collects the builder's flow into the collector it is invoked with (kind 2).
 */
public final class CancelHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChannelFlowBuilder builder;

    public final int kind;

    public Object collector;

    public int label;

    public CancelHandler(ChannelFlowBuilder builder, Continuation completion, int kind) {
        super(2, completion);
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        CancelHandler handler = new CancelHandler(this.builder, completion, this.kind);
        handler.collector = value;
        return handler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((CancelHandler) create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                Object collected = this.builder.collectToScope((FlowCollector) this.collector, this);
                if (collected == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }
}
