// Stand-in for Compose UI's pointer/key event handed to an input handler.
package app.layout;

public class PointerEvent {
}
