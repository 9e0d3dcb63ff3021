// Stand-in for material's MaterialTheme composable (b): nothing is styled; the content runs.
package x;

public final class i_2 {
    public static void b(a_2 colors, p_2 shapes, t_2 typography, app.compose.ComposableLambdaImpl content, app.compose.Composer composer, int changed) {
        content.invoke(composer, changed);
    }
}
