// Stand-in for a foundation draw modifier node (invalidated on change).
package w;

public class a_2 {
}
