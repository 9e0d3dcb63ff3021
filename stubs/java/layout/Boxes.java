// Stand-in for foundation-layout's Box: measurePolicy(alignment) is its measure policy
// (maybeCachedBoxMeasurePolicy), box(modifier) an empty Box.
package layout;

public final class Boxes {
    public static BoxMeasurePolicy measurePolicy(Object alignment) {
        return new BoxMeasurePolicy(alignment);
    }

    /** Box(modifier) with no content: one layout node, emitted the way the compiled layouts do. */
    public static void box(Object modifier, app.compose.Composer composer, int changed) {
        LayoutModifiers.emitLeaf(composer, new BoxMeasurePolicy(ui.Alignment.topStart), modifier);
    }
}
