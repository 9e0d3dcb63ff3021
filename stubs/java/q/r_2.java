// Stand-in for foundation-layout's ColumnScope; a(scope, m) is m.weight(1f).
package q;

public class r_2 {
    public static final r_2 INSTANCE = new r_2();

    public static ui.Modifier a(r_2 scope, ui.Modifier modifier) {
        return layout.LayoutModifiers.with(modifier, "weight", 1f);
    }
}
