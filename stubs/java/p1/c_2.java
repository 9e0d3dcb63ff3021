// Stand-in for ComposeUiNode's apply-on-node callback under its obfuscated name.
package p1;

public final class c_2 extends node.NodeCallback {
}
