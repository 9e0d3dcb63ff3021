// Stand-in for ComposeUiNode's node constructor: the renderer makes a tree node of this kind.
package node;

public class NodeFactory {
    public final String kind;

    public NodeFactory(String kind) {
        this.kind = kind;
    }
}
