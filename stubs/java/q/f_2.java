// Stand-in for foundation-layout's Arrangement: a = Start, b = Top, c = SpaceBetween, g(n) = spacedBy(n.dp).
package q;

public final class f_2 {
    public static final Object a = "Arrangement.Start";
    public static final Object b = "Arrangement.Top";
    public static final Object c = "Arrangement.SpaceBetween";

    public static Object g(int space) {
        return "Arrangement.spacedBy(" + space + ")";
    }
}
