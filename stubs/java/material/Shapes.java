// Stand-in for material's shapes (MaterialTheme argument); holds nothing, nothing is drawn.
package material;

public class Shapes {
}
