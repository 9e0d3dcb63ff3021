// Stand-in for foundation-layout's columnMeasurePolicy(arrangement, alignment).
package q;

public final class o_2 {
    public static q_2 a(Object verticalArrangement, Object horizontalAlignment, app.compose.Composer composer, int changed) {
        return new q_2(verticalArrangement, horizontalAlignment);
    }
}
