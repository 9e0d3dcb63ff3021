// Stand-in for Compose UI's DragAndDropEvent: dragEvent is the platform DragEvent.
package app.compose;

public class DragAndDropEvent {
    public Object dragEvent;
}
