// Stand-in for the Compose runtime's Set view over a MutableScatterSet (set).
package wrappers;

import java.util.AbstractSet;
import java.util.Iterator;

public class ScatterSetWrapper extends AbstractSet<Object> {
    public collection.MutableScatterSet set;
    private java.util.Set<Object> view;

    @Override
    public Iterator<Object> iterator() {
        return view.iterator();
    }

    @Override
    public int size() {
        return view.size();
    }
}
