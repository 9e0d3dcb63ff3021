// Stand-in for Compose UI's LayoutNode as ProxyUtils reads it: c = semantics id, t() = semantics
// configuration, k() = children (b0.b_2), r() = the attached owner, F.d.S0() = outer layer transparent.
package p1;

public class d0_2 {
    public int c;
    public w1.o_2.Config semantics;
    public Object owner;
    public final b0.e_2 children = new b0.e_2();
    public final NodeChain F = new NodeChain();

    public w1.o_2.Config t() {
        return semantics;
    }

    public b0.b_2 k() {
        return new b0.b_2(children);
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
