// Stands in for the value side of kotlinx.coroutines.flow.StateFlow under a renamed name.
package flowapi;

public interface ReadonlyStateFlow {
    Object getValue();
}
