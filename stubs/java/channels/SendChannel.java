// Stands in for kotlinx.coroutines.channels.SendChannel under a renamed package, where send takes
// the continuation first.
package channels;

import kotlin.coroutines.Continuation;

public class SendChannel {
    public kotlinx.coroutines.channels.SendChannel channel;

    public Object send(Continuation continuation, Object element) {
        return channel.send(element, continuation);
    }
}
