// Stand-in for foundation-layout's RowScope.weight(1f) on the empty modifier.
package q;

public final class i0_2 {
    public static ui.Modifier a() {
        return layout.LayoutModifiers.with(null, "weight", 1f);
    }
}
