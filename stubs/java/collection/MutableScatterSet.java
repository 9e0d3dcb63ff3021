package collection;

/**
 * Stand-in for androidx.collection MutableScatterSet (mutableScatterSetOf), keeping its public
 * layout so that callers can walk it: elements[i] is slot i and metadata holds one control byte
 * per slot (below 0x80 when full); the slots are kept by a MutableScatterMap with the same layout.
 */
public class MutableScatterSet {
    private final MutableScatterMap table = new MutableScatterMap();
    public Object[] elements;
    public long[] metadata;

    public MutableScatterSet() {
        sync();
    }

    private void sync() {
        elements = table.keys;
        metadata = table.metadata;
    }

    /** Adds element; false when it was already there. */
    public final boolean add(Object element) {
        if (table.containsKey(element)) return false;
        table.put(element, Boolean.TRUE);
        sync();
        return true;
    }

    public final void plusAssign(Object element) {
        add(element);
    }

    /** Empties the set, keeping its capacity. */
    public final void clear() {
        table.clear();
        sync();
    }
}
