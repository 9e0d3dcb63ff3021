// Stand-in for foundation's text-handle/magnifier holder: offsetState holds the packed offset state,
// mapper maps an offset to what the handle shows.
package foundation;

public class HandleState {
    public androidx.compose.runtime.State offsetState;
    public Mapper mapper;

    public interface Mapper {
        Object map(long offset);
    }
}
