// Stand-in for Compose runtime's MutableVector: content array c holding e entries.
package b0;

public class e_2 {
    public Object[] c = new Object[16];
    public int e;
}
