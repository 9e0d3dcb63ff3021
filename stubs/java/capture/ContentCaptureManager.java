// Stand-in for Compose UI's AndroidContentCaptureManager: the owner whose semantics nodes take view
// translation responses; getCurrentSemanticsNodes() maps semantics node ids to their nodes
// (semantics.SemanticsNodeWithAdjustedBounds).
package capture;

import java.util.HashMap;
import java.util.Map;

public class ContentCaptureManager {
    public final Nodes nodes = new Nodes();

    public Nodes getCurrentSemanticsNodes() {
        return nodes;
    }

    /** Semantics nodes by id. */
    public static class Nodes {
        public final Map<Integer, Object> byId = new HashMap<>();

        public Object get(int id) {
            return byId.get(id);
        }
    }
}
