// Stands in for the value side of kotlinx.coroutines.flow.StateFlow.
package flowapi;

public interface ReadonlyStateFlow {
    Object getValue();
}
