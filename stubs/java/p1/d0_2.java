// Stand-in for Compose UI's LayoutNode as ProxyUtils reads it: c = semantics id, t() = semantics
// configuration, k() = children (a MutableVectorList), r() = the attached owner, F.d.S0() = outer layer transparent.
package p1;

public class d0_2 {
    public int c;
    public w1.o_2.Config semantics;
    public Object owner;
    public final app.collection.MutableVector children = new app.collection.MutableVector();
    public final NodeChain F = new NodeChain();

    public w1.o_2.Config t() {
        return semantics;
    }

    public app.collection.MutableVector.MutableVectorList k() {
        return new app.collection.MutableVector.MutableVectorList(children);
    }

    public Object r() {
        return owner;
    }

    public static class NodeChain {
        public final Coordinator d = new Coordinator();
    }

    public static class Coordinator {
        public boolean transparent;

        public boolean S0() {
            return transparent;
        }
    }
}
