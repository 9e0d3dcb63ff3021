// Stand-in for Compose UI's Placeable: its cross-axis position and the place it got.
package app.layout;

public class Placeable {
    public int position;
    public int x;
    public int y;

    public void measuredSize() {
    }
}
