// Stand-in for foundation's text-handle/magnifier holder: e holds the packed offset state, c maps an
// offset to what the handle shows.
package i2;

public class b_2 {
    public androidx.compose.runtime.State e;
    public Mapper c;

    public interface Mapper {
        Object C(long offset);
    }
}
