// Stand-in for Compose UI's FocusRequester: remembers that focus was requested; the renderer moves
// focus when a control is pressed.
package ui;

public class FocusRequester {
    private volatile boolean requested;

    public boolean isRequested() {
        return requested;
    }

    public boolean freeFocus() {
        requested = false;
        return true;
    }
}
