// Stand-in for material's Text composable: records its text and modifier in the renderer's tree.
package material;

public final class TextKt {
    public static void text(String text, Object modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textAlign, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, app.compose.Composer composer, int changed, int changed1, int defaults) {
        app.compose.Renderer.emit(composer, "Text", modifier, text);
    }
}
