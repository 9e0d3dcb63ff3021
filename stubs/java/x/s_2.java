// Stand-in for material's Text composable (b): records its text and modifier in the renderer's tree.
package x;

public final class s_2 {
    public static void b(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, app.compose.Composer composer, int changed, int changed1, int defaults) {
        app.compose.Renderer.emit(composer, "Text", modifier, text);
    }
}
