// Stand-in for foundation's CornerSize (a size in dp).
package shapes;

public class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return size + ".dp";
    }
}
