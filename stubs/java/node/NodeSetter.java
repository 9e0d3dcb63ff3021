// Stand-in for ComposeUiNode's property setters (SetMeasurePolicy, SetModifier, ...): a named
// setter; the renderer stores the value on the current node under this name.
package node;

public class NodeSetter {
    public final String name;

    public NodeSetter(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
