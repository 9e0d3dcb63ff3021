// Stand-in for the Compose runtime's State (read side).
package app.compose;

public interface StateHolder {
    Object getValue();
}
