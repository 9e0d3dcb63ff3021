// Stand-in for Compose graphics' Painter: nothing drawn.
package app.paint;

public class Painter {
    public Painter(int resId) {
    }
}
