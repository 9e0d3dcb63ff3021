// Stand-in for foundation's RoundedCornerShape(radius.dp).
package s;

public final class e_2 {
    public static d_2 a(float radius) {
        b_2 corner = new b_2(radius);
        return new d_2(corner, corner, corner, corner);
    }
}
