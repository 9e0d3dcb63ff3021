// Stand-in for Compose UI's ToggleableState.
package semantics;

public enum ToggleableState {
    On,
    Off,
    Indeterminate
}
