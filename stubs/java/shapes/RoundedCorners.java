// Stand-in for foundation's RoundedCornerShape(radius.dp) as ListMapper names it.
package shapes;

public final class RoundedCorners {
    public static s.d_2 of(float radius) {
        return s.e_2.a(radius);
    }
}
