// Stands in for the owner marker kotlinx.coroutines gives an aborted flow (no members are used).
package flowapi;

public interface FlowOwner {
}
