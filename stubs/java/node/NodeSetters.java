// Stand-in for ComposeUiNode.Companion: the layout-node constructor and its setters.
package node;

/**
 * Setters here are named markers, not ComposeUiNode's setter functions.
 */
public final class NodeSetters {
    public static final NodeFactory constructor = new NodeFactory("Layout");
    public static final NodeSetter setModifier = new NodeSetter("modifier");
    public static final NodeSetter setLocals = new NodeSetter("locals");
    public static final NodeSetter setMeasurePolicy = new NodeSetter("measurePolicy");
    public static final NodeSetter setKeyHash = new NodeSetter("keyHash");
    public static final NodeCallback keyHashCallback = new NodeCallback();
}
