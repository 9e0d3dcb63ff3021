// Stand-in for Compose UI's LayoutNode as the z-index comparator reads it.
package node;

public class LayoutNode {
    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public int placeOrder;

    public int placeOrder() {
        return placeOrder;
    }

    public static class LayoutDelegate {
        public final MeasurePassDelegate measurePassDelegate = new MeasurePassDelegate();
    }

    public static class MeasurePassDelegate {
        public float zIndex;
    }
}
