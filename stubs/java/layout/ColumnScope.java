// Stand-in for foundation-layout's ColumnScope; weight(scope, m) is m.weight(1f).
package layout;

public class ColumnScope {
    public static final ColumnScope INSTANCE = new ColumnScope();

    public static ui.Modifier weight(ColumnScope scope, ui.Modifier modifier) {
        return LayoutModifiers.with(modifier, "weight", 1f);
    }
}
