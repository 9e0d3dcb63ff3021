// Stand-in for ComposeUiNode's companion holder (ComposeUiNode.Companion is read before the setters are).
package node;

public final class ComposeUiNode {
    public static final Object Companion = new ComposeUiNode();
}
