// Stand-in for Compose UI's FocusRequester: remembers that focus was requested; the renderer moves
// focus when a control is pressed.
package v0;

public class n_2 {
    private volatile boolean requested;

    public boolean isRequested() {
        return requested;
    }

    public boolean freeFocus() {
        requested = false;
        return true;
    }
}
