// Stands in for kotlin.collections.ArrayDeque under its shrunk name. Callers read the size from
// field e directly, so it is kept in step with the deque after each change.
package d4;

import java.util.AbstractList;

import kotlin.collections.ArrayDeque;

public final class k_2 extends AbstractList<Object> {
    private final ArrayDeque<Object> deque = new ArrayDeque<>();
    public int e;

    public void addLast(Object element) {
        deque.addLast(element);
        e = deque.size();
    }

    public Object removeFirst() {
        Object first = deque.removeFirst();
        e = deque.size();
        return first;
    }

    @Override
    public Object get(int index) {
        return deque.get(index);
    }

    @Override
    public int size() {
        return deque.size();
    }
}
