// Stand-in for Compose UI's draw-modifier node whose invalidate() asks for a redraw; nothing is drawn.
package platform;

public class Drawable {
    public void invalidate() {
    }
}
