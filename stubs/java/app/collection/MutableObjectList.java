// Stand-in for androidx.collection's MutableObjectList as ProxyUtils.kt uses it (the library is
// not on the class path): size, addAll(..) adds all of a list or vector, isNotEmpty(),
// removeAt(index).
package app.collection;

import java.util.ArrayList;
import java.util.Collection;

public class MutableObjectList {
    private final ArrayList<Object> list;
    public int size;

    public MutableObjectList(int capacity) {
        list = new ArrayList<>(Math.max(capacity, 0));
    }

    public void addAll(Object elements) {
        if (elements instanceof Collection) {
            list.addAll((Collection<?>) elements);
        } else if (elements instanceof MutableVector) {
            MutableVector vector = (MutableVector) elements;
            for (int i = 0; i < vector.size; i++) {
                list.add(vector.content[i]);
            }
        }
        size = list.size();
    }

    public boolean isNotEmpty() {
        return size > 0;
    }

    public Object removeAt(int index) {
        Object removed = list.remove(index);
        size = list.size();
        return removed;
    }
}
