// Stand-in for material's MaterialTheme composable (theme): nothing is styled; the content runs.
package material;

public final class MaterialTheme {
    public static void theme(ColorScheme colors, Shapes shapes, Typography typography, app.compose.ComposableLambdaImpl content, app.compose.Composer composer, int changed) {
        content.invoke(composer, (Integer) changed);
    }
}
