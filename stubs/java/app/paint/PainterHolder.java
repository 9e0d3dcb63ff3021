// Stand-in for foundation's painter modifier node, holding its painter.
package app.paint;

public class PainterHolder {
    public Object painter;
}
