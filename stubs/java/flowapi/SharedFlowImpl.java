// Stands in for the buffer of kotlinx.coroutines.flow.SharedFlowImpl, whose fields are private
// there while the subclass reads them directly: a ring buffer of replay + extra slots (at least
// one, rounded up to a power of two); the oldest value is dropped when it is full.
package flowapi;

import kotlinx.coroutines.channels.BufferOverflow;

public abstract class SharedFlowImpl {
    public Object[] buffer;
    public int replayIndex;
    public int bufferSize;
    private int head;

    public SharedFlowImpl(int replay, int extraBufferCapacity, BufferOverflow onBufferOverflow) {
        buffer = new Object[Integer.highestOneBit(Math.max(1, replay + extraBufferCapacity) * 2 - 1)];
    }

    public int getHead() {
        return head;
    }

    public synchronized void tryEmit(int value) {
        if (bufferSize == buffer.length) {
            head++;
            bufferSize--;
        }
        buffer[(head + bufferSize) & (buffer.length - 1)] = value;
        bufferSize++;
        replayIndex = head;
    }
}
