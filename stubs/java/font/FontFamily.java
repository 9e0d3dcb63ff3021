// Stand-in for Compose text's FontFamily companion: monospace = Monospace.
package font;

public class FontFamily {
    public static final Object monospace = new FontFamily("Monospace");

    public final String name;

    public FontFamily(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FontFamily." + name;
    }
}
