// Stand-in for foundation-layout's RowScope.weight(1f) on the empty modifier.
package layout;

public final class RowScope {
    public static ui.Modifier weight() {
        return LayoutModifiers.with(null, "weight", 1f);
    }
}
