// Stand-in for material's color scheme (MaterialTheme argument); holds nothing, nothing is drawn.
package material;

public class ColorScheme {
}
