// Stand-in for androidx.collection's MutableObjectList as ProxyUtils.kt uses it: b = size,
// c(..) adds all of a list or vector, i() = isNotEmpty, k(index) = removeAt.
package j;

import java.util.ArrayList;
import java.util.Collection;

public class b0_2 {
    private final ArrayList<Object> list;
    public int b;

    public b0_2(int capacity) {
        list = new ArrayList<>(Math.max(capacity, 0));
    }

    public void c(Object elements) {
        if (elements instanceof Collection) {
            list.addAll((Collection<?>) elements);
        } else if (elements instanceof b0.b_2) {
            b0.e_2 vector = ((b0.b_2) elements).c;
            for (int i = 0; i < vector.e; i++) {
                list.add(vector.c[i]);
            }
        } else if (elements instanceof b0.e_2) {
            b0.e_2 vector = (b0.e_2) elements;
            for (int i = 0; i < vector.e; i++) {
                list.add(vector.c[i]);
            }
        }
        b = list.size();
    }

    public boolean i() {
        return b > 0;
    }

    public Object k(int index) {
        Object removed = list.remove(index);
        b = list.size();
        return removed;
    }
}
