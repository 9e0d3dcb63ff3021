// Stand-in for the Compose runtime's entry ordered by index (invalidation/movable content).
package app.compose;

public class IndexedEntry {
    public int index;
}
