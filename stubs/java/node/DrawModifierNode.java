// Stand-in for a foundation draw modifier node (invalidated on change); invalidate() is invalidateDraw:
// it asks for a redraw, and nothing is drawn.
package node;

public class DrawModifierNode {
    public void invalidate() {
        Invalidations.invalidateDraw(this);
    }
}
