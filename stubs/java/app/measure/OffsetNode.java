// Stand-in for foundation's offset modifier node: x and y offsets in dp and the rtl-aware flag.
package app.measure;

public class OffsetNode {
    public Object xOffset = 0f;
    public Object yOffset = 0f;
    public boolean reversed;
}
