// Stand-in for foundation's background modifier and Image composables.
// Images are recorded as leaf nodes with their content description; nothing is drawn.
package foundation;

public final class Drawing {
    public static ui.Modifier background(Object modifier, long color, Object shape) {
        return layout.LayoutModifiers.with(modifier, "background", graphics.Color.format(color), shape);
    }

    /** Image(bitmap, contentDescription, modifier). */
    public static void bitmapImage(graphics.ImageBitmap bitmap, String contentDescription, Object modifier, app.compose.Composer composer, int changed) {
        app.compose.Renderer.emit(composer, "Image", modifier, contentDescription);
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha). */
    public static void painterImage(Object painter, String contentDescription, Object modifier, Object alignment, Object contentScale, float alpha,
            app.compose.Composer composer, int changed, int defaults) {
        app.compose.Renderer.emit(composer, "Image", modifier, contentDescription);
    }
}
