/*
 * Integer counter stored in a SharedFlowImpl: the current value is the newest buffered element,
 * and addToValue emits that value plus a delta.
 */
package flow;

import kotlinx.coroutines.channels.BufferOverflow;

import flowapi.SharedFlowImpl;
import flowapi.ReadonlyStateFlow;

public final class IntStateFlow extends SharedFlowImpl implements ReadonlyStateFlow {

    @Override
    public Object getValue() {
        Integer value;
        synchronized (this) {
            Object[] buffer = this.buffer;
            // last replayed element of the ring buffer
            value = ((Number) buffer[((buffer.length - 1) & ((int) ((replayIndex + ((int) ((getHead() + bufferSize) - replayIndex))) - 1)))]).intValue();
        }
        return value;
    }

    public void addToValue(int delta) {
        synchronized (this) {
            Object[] buffer = this.buffer;
            int currentValue = ((Number) buffer[(int) ((buffer.length - 1) & ((replayIndex + (int) ((getHead() + bufferSize) - replayIndex)) - 1))]).intValue();
            // Reading and emitting under one lock keeps two concurrent adds from starting from the
            // same value.
            tryEmit(delta + currentValue);
        }
    }

    public IntStateFlow(int replay, int extraBufferCapacity, BufferOverflow bufferOverflow) {
        super(replay, extraBufferCapacity, bufferOverflow);
    }
}
