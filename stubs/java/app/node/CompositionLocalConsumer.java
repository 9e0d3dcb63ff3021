// Stand-in for Compose UI's CompositionLocalConsumerModifierNode.currentValueOf: a node's composition-local value.
package app.node;

public final class CompositionLocalConsumer {
    public static Object currentValueOf(app.foundation.MeasureScope scope, Object key) {
        return key;
    }
}
