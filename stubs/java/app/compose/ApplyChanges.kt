// Stand-in for the Compose runtime/kotlinx suspend blocks run in a coroutineScope: kind 2 is a
// channel flow's general collect path (collect the flow into the collector within the scope);
// any other kind is the recomposer's run-and-apply loop, which has no work here and waits until
// it is cancelled.
package app.compose

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class ApplyChanges(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 2) {
            suspendCoroutineUninterceptedOrReturn<Any?> { cont -> ChannelCollect.collect(second, first, cont) }
        } else {
            awaitCancellation()
        }
    }
}
