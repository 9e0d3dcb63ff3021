// Stand-in for Compose UI's DrawScope under its obfuscated name; nothing is drawn.
package z0;

public class d_2 {
    /** Packed size (width, height). */
    public long size;

    /** size */
    public long c() {
        return size;
    }

    /** center */
    public long G() {
        float w = w0.e_2.x(size) / 2f;
        float h = w0.e_2.y(size) / 2f;
        return ((long) Float.floatToRawIntBits(w) << 32) | (Float.floatToRawIntBits(h) & 0xFFFFFFFFL);
    }

    /** drawCircle(radius, color, center): nothing is drawn. */
    public void j(float radius, long color, long center) {
    }
}
