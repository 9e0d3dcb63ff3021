// Stand-in for foundation's CornerSize (a size in dp).
package s;

public class b_2 {
    public final float size;

    public b_2(float size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return size + ".dp";
    }
}
