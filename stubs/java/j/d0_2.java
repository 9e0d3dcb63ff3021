// Stand-in for androidx.collection's MutableScatterSet as the Compose runtime uses it: a holds the
// metadata words (one byte a slot: below 128 = occupied, 0x80 = empty, 0xFF = end sentinel), b the
// elements at the same slot index; b() clears. SwitchAction kind 5 walks this layout directly.
package j;

import java.util.Arrays;

public class d0_2 {
    private static final long EMPTY_GROUP = 0x8080808080808080L;

    public long[] a;
    public Object[] b;
    private int capacity;
    private int size;

    public d0_2() {
        init(7);
    }

    private void init(int cap) {
        capacity = cap;
        b = new Object[cap];
        // (capacity + 1 sentinel + 7 cloned bytes) rounded up to whole words
        a = new long[(cap + 1 + 7 + 7) / 8];
        Arrays.fill(a, EMPTY_GROUP);
        setByte(cap, 0xFF);
    }

    private int getByte(int slot) {
        return (int) ((a[slot >> 3] >>> ((slot & 7) << 3)) & 0xFF);
    }

    private void setByte(int slot, int value) {
        int shift = (slot & 7) << 3;
        a[slot >> 3] = (a[slot >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    public int getSize() {
        return size;
    }

    public boolean contains(Object element) {
        return indexOf(element) >= 0;
    }

    private int indexOf(Object element) {
        for (int i = 0; i < capacity; i++) {
            if (getByte(i) < 128 && java.util.Objects.equals(b[i], element)) {
                return i;
            }
        }
        return -1;
    }

    public boolean add(Object element) {
        if (indexOf(element) >= 0) {
            return false;
        }
        if (size == capacity) {
            Object[] old = b;
            long[] oldMeta = a;
            int oldCap = capacity;
            init(capacity * 2 + 1);
            size = 0;
            for (int i = 0; i < oldCap; i++) {
                if (((oldMeta[i >> 3] >>> ((i & 7) << 3)) & 0xFF) < 128) {
                    put(old[i]);
                }
            }
        }
        put(element);
        return true;
    }

    private void put(Object element) {
        for (int i = 0; i < capacity; i++) {
            if (getByte(i) >= 128) {
                b[i] = element;
                setByte(i, (element == null ? 0 : element.hashCode()) & 0x7F);
                size++;
                return;
            }
        }
    }

    public boolean remove(Object element) {
        int i = indexOf(element);
        if (i < 0) {
            return false;
        }
        b[i] = null;
        setByte(i, 0x80);
        size--;
        return true;
    }

    /** clear */
    public void b() {
        init(capacity);
        size = 0;
    }
}
