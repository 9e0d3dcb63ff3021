// Stand-in for ComposeUiNode.Companion: the layout-node constructor and its setters.
package p1;

public final class e_2 {
    public static final w_2 b = new w_2("Layout");
    public static final d_2 c = new d_2("modifier");
    public static final d_2 d = new d_2("locals");
    public static final d_2 e = new d_2("measurePolicy");
    public static final d_2 f = new d_2("keyHash");
    public static final c_2 g = new c_2();
}
