// Stand-in for foundation-layout's rowMeasurePolicy(arrangement, alignment).
package layout;

public final class Rows {
    /**
     * Builds a fresh policy on every call and ignores composer and changed; Compose remembers the
     * policy across recompositions.
     */
    public static RowMeasurePolicy measurePolicy(Object horizontalArrangement, Object verticalAlignment, app.compose.Composer composer, int changed) {
        return new RowMeasurePolicy(horizontalArrangement, verticalAlignment);
    }
}
