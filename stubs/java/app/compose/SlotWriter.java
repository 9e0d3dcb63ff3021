// Stand-in for the Compose runtime's SlotWriter as ProxyUtils.collectSubtree reads it: groups are
// the group ints (five a group: key, flags, parent, size, data anchor); closed, parent (the current
// parent group), currentSlot; parentOf(groups, group), groupIndexToAddress(group), groupKey(group),
// dataIndex(groups, address), groupAux(group), node(group), anchor(group); sourceInformationMap
// holds per-group source information.
package app.compose;

import java.util.HashMap;
import java.util.Map;

public class SlotWriter {
    /** Per-group extra source information; get(group) gives it. */
    public static class SourceInformationMap {
        public final Map<Integer, Object> byGroup = new HashMap<>();

        public Object get(int group) {
            return byGroup.get(group);
        }
    }

    public int[] groups = new int[0];
    public Object[] slots = new Object[0];
    public boolean closed;
    public int parent = -1;
    public int currentSlot;
    public SourceInformationMap sourceInformationMap;

    public int size() {
        return groups.length / 5;
    }

    public int parentOf(int[] groups, int group) {
        return groups[groupIndexToAddress(group) * 5 + 2];
    }

    public int groupIndexToAddress(int group) {
        return group;
    }

    public int groupKey(int group) {
        return groups[groupIndexToAddress(group) * 5];
    }

    public int dataIndex(int[] groups, int address) {
        return address * 5 + 4 < groups.length ? groups[address * 5 + 4] : 0;
    }

    public Object groupAux(int group) {
        int index = dataIndex(groups, groupIndexToAddress(group));
        return index >= 0 && index < slots.length ? slots[index] : null;
    }

    public Object node(int group) {
        return groupAux(group);
    }

    public Object anchor(int group) {
        return group;
    }
}
