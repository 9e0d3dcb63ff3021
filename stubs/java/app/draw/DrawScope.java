// Stand-in for Compose UI's DrawScope (Java side); nothing is drawn.
package app.draw;

public class DrawScope {
    /** Packed size (width bits high, height bits low). */
    public long size;

    public long getSize() {
        return size;
    }

    /** Painter.draw(drawScope, size, alpha, colorFilter): nothing is drawn. */
    public static void draw(app.node.ContentDrawScope drawable, Object painter, app.paint.ColorFilter colorFilter, float alpha, Object size, int defaults) {
    }
}
