// Stand-in for the Compose runtime's RememberEventDispatcher as ListMapper kind 0 uses it.
package changes;

public class RememberManager {
    /** Told about each released layout node. */
    public interface Listener {
        void release(Object node);
    }

    public collection.MutableScatterSet releasedNodes;
    public Listener listener = node -> { };
    public final java.util.List<androidx.compose.runtime.RememberObserver> forgotten = new java.util.ArrayList<>();

    public void dispatchObserver(androidx.compose.runtime.RememberObserver observer) {
        forgotten.add(observer);
    }
}
