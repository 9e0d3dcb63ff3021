// Stand-in for a foundation modifier node (text/scroll) whose cached layout is cleared on change.
package node;

public class CachedLayoutNode {
    public Object cachedLayout;
}
