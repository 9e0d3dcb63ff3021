// Stand-in for Compose UI's Alignment.Horizontal.
package ui;

/**
 * Holds only a name and computes no offset, unlike Alignment.Horizontal.
 */
public class HorizontalAlignment {
    public final String name;

    public HorizontalAlignment(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
