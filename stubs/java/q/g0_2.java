// Stand-in for foundation-layout's rowMeasurePolicy(arrangement, alignment).
package q;

public final class g0_2 {
    public static h0_2 a(Object horizontalArrangement, Object verticalAlignment, app.compose.Composer composer, int changed) {
        return new h0_2(horizontalArrangement, verticalAlignment);
    }
}
