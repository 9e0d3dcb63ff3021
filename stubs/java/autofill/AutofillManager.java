// Stand-in for Compose UI's Android autofill manager: tree holds the filled nodes by semantics id.
package autofill;

import java.util.HashMap;
import java.util.Map;

public class AutofillManager {
    public final Tree tree = new Tree();

    public static class Tree {
        public final Map<Integer, Object> nodes = new HashMap<>();

        public void put(int id, Object node) {
            nodes.put(id, node);
        }
    }
}
