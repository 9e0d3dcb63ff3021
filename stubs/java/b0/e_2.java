// Stand-in for Compose runtime's MutableVector: content array c holding e entries.
package b0;

public class e_2 {
    public Object[] c = new Object[16];
    public int e;

    public void add(Object value) {
        if (e == c.length) {
            c = java.util.Arrays.copyOf(c, e * 2);
        }
        c[e++] = value;
    }
}
