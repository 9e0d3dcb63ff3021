package collection;

/**
 * Stand-in for androidx.collection MutableScatterMap, keeping its public layout so that callers
 * can walk it: keys[i] and values[i] are slot i, metadata holds one control byte per slot (below
 * 0x80 when the slot is full, 0x80 when empty, 0xFF as the end sentinel after
 * the last slot), size counts full slots. Slots are found by a plain scan, not by hashing.
 */
public class MutableScatterMap {
    public Object[] keys;
    public Object[] values;
    public long[] metadata;
    public int size;

    public MutableScatterMap() {
        init(7);
    }

    private void init(int capacity) {
        keys = new Object[capacity];
        values = new Object[capacity];
        metadata = new long[(capacity + 15) / 8];
        java.util.Arrays.fill(metadata, 0x8080808080808080L);
        setControl(metadata, capacity, 0xFF);
        size = 0;
    }

    static int control(long[] metadata, int index) {
        return (int) (metadata[index >> 3] >>> ((index & 7) << 3)) & 0xFF;
    }

    static void setControl(long[] metadata, int index, int value) {
        int shift = (index & 7) << 3;
        metadata[index >> 3] = (metadata[index >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    public final int findKey(Object key) {
        for (int i = 0; i < keys.length; i++) {
            if (control(metadata, i) < 0x80 && java.util.Objects.equals(keys[i], key)) return i;
        }
        return -1;
    }

    /** Empties the map, keeping its capacity. */
    public final void clear() {
        init(keys.length);
    }

    public final boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    /** Stores value under key and returns the previous value, or null. */
    public final Object put(Object key, Object value) {
        int i = findKey(key);
        if (i >= 0) {
            Object old = values[i];
            values[i] = value;
            return old;
        }
        if (size + 1 > keys.length * 7 / 8) {
            Object[] oldKeys = keys;
            Object[] oldValues = values;
            long[] oldMetadata = metadata;
            init(keys.length * 2 + 1);
            for (int j = 0; j < oldKeys.length; j++) {
                if (control(oldMetadata, j) < 0x80) put(oldKeys[j], oldValues[j]);
            }
        }
        for (i = 0; control(metadata, i) < 0x80; i++) {
        }
        keys[i] = key;
        values[i] = value;
        setControl(metadata, i, (key == null ? 0 : key.hashCode()) & 0x7F);
        size++;
        return null;
    }
}
