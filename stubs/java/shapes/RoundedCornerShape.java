// Stand-in for foundation's RoundedCornerShape (top-start, top-end, bottom-end, bottom-start).
package shapes;

/**
 * Shapes compare by identity here; Compose's RoundedCornerShape compares its four corners.
 */
public class RoundedCornerShape {
    public final CornerSize topStart;
    public final CornerSize topEnd;
    public final CornerSize bottomEnd;
    public final CornerSize bottomStart;

    public RoundedCornerShape(CornerSize topStart, CornerSize topEnd, CornerSize bottomEnd, CornerSize bottomStart) {
        this.topStart = topStart;
        this.topEnd = topEnd;
        this.bottomEnd = bottomEnd;
        this.bottomStart = bottomStart;
    }

    @Override
    public String toString() {
        return "RoundedCornerShape(" + topStart + ", " + topEnd + ", " + bottomEnd + ", " + bottomStart + ")";
    }
}
