// Stand-in for foundation's Modifier.background(color, shape).
package n;

public final class j_2 {
    public static ui.Modifier d(ui.Modifier modifier, long color, s.d_2 shape) {
        return layout.LayoutModifiers.with(modifier, "background", graphics.Color.format(color), shape);
    }
}
