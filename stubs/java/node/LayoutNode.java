// Stand-in for Compose UI's LayoutNode as the z-index comparator and the autofill structure read it:
// semanticsId, collapsedSemantics, children, owner and nodes.outerCoordinator.isTransparent().
package node;

import semantics.SemanticsNodeWithAdjustedBounds.SemanticsConfiguration;

public class LayoutNode {
    public final LayoutDelegate layoutDelegate = new LayoutDelegate();
    public int placeOrder;
    public int semanticsId;
    public SemanticsConfiguration collapsedSemantics;
    public Object owner;
    private final app.collection.MutableVector childList = new app.collection.MutableVector();
    public final NodeChain nodes = new NodeChain();

    public int placeOrder() {
        return placeOrder;
    }

    public app.collection.MutableVector.MutableVectorList getChildren() {
        return new app.collection.MutableVector.MutableVectorList(childList);
    }

    public static class LayoutDelegate {
        public final MeasurePassDelegate measurePassDelegate = new MeasurePassDelegate();
    }

    public static class MeasurePassDelegate {
        public float zIndex;
    }

    public static class NodeChain {
        public final Coordinator outerCoordinator = new Coordinator();
    }

    public static class Coordinator {
        public boolean transparent;

        /**
         * Returns only what a caller stored in the field, false by default. Compose computes this
         * during layout instead of reading a plain field.
         */
        public boolean isTransparent() {
            return transparent;
        }
    }
}
