// Stand-in for Compose UI's DragAndDropEvent: d is the platform DragEvent.
package app.compose;

public class y_2 {
    public Object d;
}
