// Stand-in for a Compose node that records observed values (observe).
package app.compose;

public interface Node {
    void observe(Object value);
}
