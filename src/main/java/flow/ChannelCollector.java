/*
 * Flow collector that sends each value into its SendChannel, suspending while the send does;
 * ChannelFlowBuilder passes it through without SafeCollector wrapping.
 */
package flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ChannelCollector implements FlowCollector {

    /**
     * Target of every emit; its capacity and overflow rules decide when send suspends.
     */
    public final SendChannel channel;

    public ChannelCollector(SendChannel sendChannel) {
        channel = sendChannel;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A suspended send is passed up unchanged; any other result becomes Unit.
        Object coroutine = channel.send(value, continuation);
        if (coroutine == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine;
        }
        return Unit.INSTANCE;
    }
}
