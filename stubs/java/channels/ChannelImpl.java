// Stands in for a kotlinx.coroutines channel implementation under a renamed package.
package channels;

import kotlinx.coroutines.channels.Channel;

public class ChannelImpl extends SendChannel {
    public ChannelImpl(Channel channel) {
        super(channel);
    }
}
