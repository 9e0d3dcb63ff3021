// Stand-in for foundation-layout's columnMeasurePolicy(arrangement, alignment).
package layout;

public final class Columns {
    /**
     * Builds a fresh policy on every call and ignores composer and changed; Compose remembers the
     * policy across recompositions.
     */
    public static ColumnMeasurePolicy measurePolicy(Object verticalArrangement, ui.HorizontalAlignment alignment, app.compose.Composer composer, int changed) {
        return new ColumnMeasurePolicy(verticalArrangement, alignment);
    }
}
