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

    private void init(int cap) {
        capacity = cap;
        b = new Object[cap];
        // (capacity + 1 sentinel + 7 cloned bytes) rounded up to whole words
        a = new long[(cap + 1 + 7 + 7) / 8];
        Arrays.fill(a, EMPTY_GROUP);
        setByte(cap, 0xFF);
    }

    private void setByte(int slot, int value) {
        int shift = (slot & 7) << 3;
        a[slot >> 3] = (a[slot >> 3] & ~(0xFFL << shift)) | ((long) value << shift);
    }

    /** clear */
    public void b() {
        init(capacity);
    }
}
