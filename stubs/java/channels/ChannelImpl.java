// Stands in for a kotlinx.coroutines channel implementation under a renamed package.
package channels;

public class ChannelImpl extends SendChannel {
}
