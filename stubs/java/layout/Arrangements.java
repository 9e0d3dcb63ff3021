// Stand-in for foundation-layout's Arrangement: start, top, spaceBetween, spacedBy(n) = spacedBy(n.dp).
package layout;

public final class Arrangements {
    public static final Object start = "Arrangement.Start";
    public static final Object top = "Arrangement.Top";
    public static final Object spaceBetween = "Arrangement.SpaceBetween";

    public static Object spacedBy(int space) {
        return "Arrangement.spacedBy(" + space + ")";
    }
}
