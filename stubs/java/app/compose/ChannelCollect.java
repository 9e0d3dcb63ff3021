// Part of the Compose runtime stand-in: hands ApplyChanges kind 2 on to the channel flow's own
// collectToScope (Java can name the continuation class that Kotlin code cannot).
package app.compose;

final class ChannelCollect {
    static Object collect(Object builder, Object collector, kotlin.coroutines.Continuation<?> continuation) {
        return ((flow.ChannelFlowBuilder) builder).collectToScope((kotlinx.coroutines.flow.FlowCollector) collector,
                (kotlin.coroutines.jvm.internal.ContinuationImpl) continuation);
    }
}
