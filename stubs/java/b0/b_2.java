// Stand-in for Compose runtime's MutableVector list view (a layout node's children): c is the vector.
package b0;

public class b_2 {
    public final e_2 c;

    public b_2(e_2 vector) {
        this.c = vector;
    }

    public boolean isEmpty() {
        return c.e == 0;
    }
}
