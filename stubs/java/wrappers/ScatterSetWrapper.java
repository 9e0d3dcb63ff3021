// Stand-in for the Compose runtime's Set view over a MutableObjectSet (set).
package wrappers;

import java.util.AbstractSet;
import java.util.Iterator;

public class ScatterSetWrapper extends AbstractSet<Object> {
    public final collection.MutableObjectSet set;
    private final java.util.Set<Object> view;

    public ScatterSetWrapper(collection.MutableObjectSet set, java.util.Set<Object> view) {
        this.set = set;
        this.view = view;
    }

    @Override
    public Iterator<Object> iterator() {
        return view.iterator();
    }

    @Override
    public int size() {
        return view.size();
    }
}
