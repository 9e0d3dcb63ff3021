// Stand-in for the Compose runtime's SlotReader as ProxyUtils.flattenSlotTree reads it: b are the
// group ints (five a group: key, flags, parent, size, data), a the table. o = parent, a(i) = anchor,
// i = has object key, n = object key, h = group key.
package app.compose;

public class SlotReader {
    /** The table the reader reads; f(group) = the group's node or aux value. */
    public static class Table {
        public Object[] slots = new Object[0];

        public Object f(int group) {
            return group >= 0 && group < slots.length ? slots[group] : null;
        }
    }

    public Table a;
    public int[] b;

    public int o(int group) {
        return b[group * 5 + 2];
    }

    public int a(int group) {
        return group;
    }

    public boolean i(int group) {
        return (b[group * 5 + 1] & 0x20000000) != 0;
    }

    public Object n(int[] groups, int group) {
        return a.f(group);
    }

    public int h(int group) {
        return b[group * 5];
    }
}
