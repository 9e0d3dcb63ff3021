// Stand-in for foundation's RoundedCornerShape(radius.dp).
package shapes;

/**
 * Takes a bare float radius, where Compose's RoundedCornerShape(size) takes a Dp.
 */
public final class RoundedCorners {
    public static RoundedCornerShape of(float radius) {
        CornerSize corner = new CornerSize(radius);
        return new RoundedCornerShape(corner, corner, corner, corner);
    }
}
