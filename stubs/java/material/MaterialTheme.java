// Stand-in for material's MaterialTheme composable (theme): nothing is styled; the content runs.
package material;

public final class MaterialTheme {
    public static void theme(ColorScheme colors, Shapes shapes, Typography typography, k0.e_2 content, a0.n0_2 composer, int changed) {
        content.e(composer, changed);
    }
}
