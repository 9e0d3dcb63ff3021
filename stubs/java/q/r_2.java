// Stand-in for foundation-layout's ColumnScope; a(scope, m) is m.weight(1f).
package q;

public class r_2 {
    public static final r_2 INSTANCE = new r_2();

    public static q0.k_2 a(r_2 scope, q0.k_2 modifier) {
        return layout.LayoutModifiers.with(modifier, "weight", 1f);
    }
}
