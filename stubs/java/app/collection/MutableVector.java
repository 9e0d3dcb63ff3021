// Stand-in for the Compose runtime's MutableVector: content array holding size entries;
// MutableVectorList is its List view (a layout node's children).
package app.collection;

import java.util.AbstractList;

public class MutableVector {
    public Object[] content = new Object[16];
    public int size;

    /** The List view over a vector (asMutableList). */
    public static class MutableVectorList extends AbstractList<Object> {
        public final MutableVector vector;

        public MutableVectorList(MutableVector vector) {
            this.vector = vector;
        }

        @Override
        public Object get(int index) {
            return vector.content[index];
        }

        @Override
        public int size() {
            return vector.size;
        }
    }
}
