// Stand-in for material's shapes (MaterialTheme argument); holds nothing, nothing is drawn.
package x;

public class p_2 {
}
