// Stand-in for foundation's text layout state: the last layout and the measurer that makes it.
package app.foundation;

public class TextLayout {
    public Object layout;
    public Measurer measurer;

    public interface Measurer {
        Object measure(long size, Object layoutDirection, app.node.ContentDrawScope drawable);
    }
}
