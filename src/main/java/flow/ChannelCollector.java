package flow;

import channels.ChannelImpl;
import channels.SendChannel;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Sends each emitted value into the channel.
 */
public final class ChannelCollector implements FlowCollector {

    public final SendChannel channel;

    public ChannelCollector(ChannelImpl channelImpl) {
        channel = channelImpl;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // send takes the continuation first, then the value. A suspended send is passed up
        // unchanged; any other result becomes Unit.
        Object coroutine = channel.send(continuation, value);
        if (coroutine == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutine;
        }
        return Unit.INSTANCE;
    }
}
