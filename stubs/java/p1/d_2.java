// Stand-in for a ComposeUiNode property setter under its obfuscated name.
package p1;

public final class d_2 extends node.NodeSetter {
    public d_2(String name) {
        super(name);
    }
}
