// Stand-in for Compose graphics' Painter: the drawable resource it paints, nothing drawn.
package app.paint;

public class Painter {
    public final int resId;

    public Painter(int resId) {
        this.resId = resId;
    }
}
