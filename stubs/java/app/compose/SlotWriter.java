// Stand-in for the Compose runtime's SlotWriter as ProxyUtils.collectSubtree reads it: b are the
// group ints (five a group: key, flags, parent, size, data anchor); w = closed, v = parent,
// i = current slot; C = parent of, q = address of, r = key, L = data index, s = aux slot,
// M = node, b(group) = anchor.
package app.compose;

import java.util.HashMap;
import java.util.Map;

public class SlotWriter {
    /** Per-group extra source information; b(group) gives it. */
    public static class Aux {
        public final Map<Integer, Object> byGroup = new HashMap<>();

        public Object b(int group) {
            return byGroup.get(group);
        }
    }

    public int[] b = new int[0];
    public Object[] slots = new Object[0];
    public boolean w;
    public int v = -1;
    public int i;
    public Aux s;

    public int o() {
        return b.length / 5;
    }

    public int C(int[] groups, int group) {
        return groups[q(group) * 5 + 2];
    }

    public int q(int group) {
        return group;
    }

    public int r(int group) {
        return b[q(group) * 5];
    }

    public int L(int[] groups, int address) {
        return address * 5 + 4 < groups.length ? groups[address * 5 + 4] : 0;
    }

    public Object s(int group) {
        int index = L(b, q(group));
        return index >= 0 && index < slots.length ? slots[index] : null;
    }

    public Object M(int group) {
        return s(group);
    }

    public Object b(int group) {
        return group;
    }
}
