/*
 * Singleton collector that drops every value and returns Unit without suspending;
 * ChannelFlowBuilder passes it through without SafeCollector wrapping.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class DiscardingCollector implements FlowCollector {

    public static final DiscardingCollector INSTANCE = new DiscardingCollector();

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
