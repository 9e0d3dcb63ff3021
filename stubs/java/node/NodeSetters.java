// Stand-in for ComposeUiNode.Companion's constructor and setters under the names ListMapper uses;
// the same objects as p1.e_2's.
package node;

public final class NodeSetters {
    public static final NodeFactory constructor = p1.e_2.b;
    public static final NodeSetter setMeasurePolicy = p1.e_2.e;
    public static final NodeSetter setLocals = p1.e_2.d;
    public static final NodeSetter setKeyHash = p1.e_2.f;
    public static final NodeCallback keyHashCallback = p1.e_2.g;
    public static final NodeSetter setModifier = p1.e_2.c;
}
