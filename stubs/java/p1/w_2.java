// Stand-in for ComposeUiNode's constructor (node factory) under its obfuscated name.
package p1;

public final class w_2 extends node.NodeFactory {
    public w_2(String kind) {
        super(kind);
    }
}
