// Stand-in for the Compose runtime's RememberObserver.
package app.compose;

public interface RememberObserver {
}
