// Stand-in for the Compose runtime's DerivedState (type only).
package app.compose;

public interface DerivedState {
}
