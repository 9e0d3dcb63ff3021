// Stand-in for Compose tooling's composition-group list builder: c(..) adds one entry, a holds them.
package p0;

import java.util.ArrayList;

public class k_2 {
    public final ArrayList<Object> a = new ArrayList<>();

    public k_2(Object source, int kind) {
    }

    public void c(int key, Object data, Object node, Object parent) {
        a.add(new Object[]{key, data, node, parent});
    }
}
