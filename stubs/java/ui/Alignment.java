// Stand-in for Compose UI's Alignment (and its companion's constants): centerVertically, top, start,
// centerHorizontally, topStart, center.
package ui;

/**
 * Alignments hold only a name and compute no offsets, unlike Compose's bias-based alignments.
 */
public class Alignment {
    public static final VerticalAlignment centerVertically = new VerticalAlignment("CenterVertically");
    public static final VerticalAlignment top = new VerticalAlignment("Top");
    public static final HorizontalAlignment start = new HorizontalAlignment("Start");
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment("CenterHorizontally");
    public static final Alignment topStart = new Alignment("TopStart");
    public static final Alignment center = new Alignment("Center");

    public final String name;

    public Alignment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
