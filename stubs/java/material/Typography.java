// Stand-in for material's typography (MaterialTheme argument); holds nothing, nothing is drawn.
package material;

public class Typography {
}
