// Stand-in for foundation's text-handle/magnifier holder: offsetState holds the packed offset state,
// mapper maps an offset to what the handle shows.
package foundation;

public class HandleState {
    public app.compose.s1_2 offsetState;
    public Mapper mapper;

    public interface Mapper {
        Object map(long offset);
    }
}
