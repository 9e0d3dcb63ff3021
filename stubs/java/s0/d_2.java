// Stand-in for Compose UI's content-capture/translation owner: g() maps semantics node ids to
// their nodes (w1.o_2).
package s0;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public final Nodes nodes = new Nodes();

    public Nodes g() {
        return nodes;
    }

    /** Semantics nodes by id. */
    public static class Nodes {
        public final Map<Integer, Object> byId = new HashMap<>();

        public Object b(int id) {
            return byId.get(id);
        }
    }
}
