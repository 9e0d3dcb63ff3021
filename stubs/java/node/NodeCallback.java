// Stand-in for ComposeUiNode's apply-on-node callback (SetCompositeKeyHash apply); nothing to do here.
package node;

public class NodeCallback {
}
