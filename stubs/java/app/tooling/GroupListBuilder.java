// Stand-in for Compose tooling's composition-group list builder: add(..) adds one entry, entries
// holds them.
package app.tooling;

import java.util.ArrayList;

public class GroupListBuilder {
    public final ArrayList<Object> entries = new ArrayList<>();

    public GroupListBuilder(Object source, int kind) {
    }

    public void add(int key, Object data, Object node, Object parent) {
        entries.add(new Object[]{key, data, node, parent});
    }
}
