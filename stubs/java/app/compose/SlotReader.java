// Stand-in for the Compose runtime's SlotReader as ProxyUtils.flattenSlotTree reads it: groups are
// the group ints (five a group: key, flags, parent, size, data), table the table. parent(group),
// anchor(group), hasObjectKey(group), objectKey(groups, group), groupKey(group).
package app.compose;

public class SlotReader {
    /** The table the reader reads; node(group) = the group's node or aux value. */
    public static class Table {
        public Object[] slots = new Object[0];

        public Object node(int group) {
            return group >= 0 && group < slots.length ? slots[group] : null;
        }
    }

    public Table table;
    public int[] groups;

    public int parent(int group) {
        return groups[group * 5 + 2];
    }

    public int anchor(int group) {
        return group;
    }

    public boolean hasObjectKey(int group) {
        return (groups[group * 5 + 1] & 0x20000000) != 0;
    }

    public Object objectKey(int[] groups, int group) {
        return table.node(group);
    }

    public int groupKey(int group) {
        return groups[group * 5];
    }
}
