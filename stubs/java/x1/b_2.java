// Stand-in for Compose UI's Android autofill manager: b is the tree of filled nodes by semantics id.
package x1;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    public final Tree b = new Tree();

    public static class Tree {
        public final Map<Integer, Object> nodes = new HashMap<>();

        public void e(int id, Object node) {
            nodes.put(id, node);
        }
    }
}
