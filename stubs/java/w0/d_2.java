// Stand-in for Compose geometry's RoundRect: the four packed corner radii e..h.
package w0;

public class d_2 {
    public final long e;
    public final long f;
    public final long g;
    public final long h;

    public d_2(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
        this.e = topLeft;
        this.f = topRight;
        this.g = bottomRight;
        this.h = bottomLeft;
    }
}
