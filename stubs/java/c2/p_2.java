// Stand-in for Compose text's FontFamily companion: c = Monospace.
package c2;

public class p_2 {
    public static final Object c = new p_2("Monospace");

    public final String name;

    public p_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "FontFamily." + name;
    }
}
