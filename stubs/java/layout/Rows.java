// Stand-in for foundation-layout's rowMeasurePolicy(arrangement, alignment).
package layout;

public final class Rows {
    public static RowMeasurePolicy measurePolicy(Object horizontalArrangement, Object verticalAlignment, a0.n0_2 composer, int changed) {
        return new RowMeasurePolicy(horizontalArrangement, verticalAlignment);
    }
}
