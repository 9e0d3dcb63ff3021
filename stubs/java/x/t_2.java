// Stand-in for material's typography (MaterialTheme argument); holds nothing, nothing is drawn.
package x;

public class t_2 {
}
