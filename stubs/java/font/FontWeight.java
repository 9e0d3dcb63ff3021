// Stand-in for Compose text's FontWeight (weight 1..1000) and its companion's semiBold (600) and bold (700).
package font;

public class FontWeight {
    public static final FontWeight semiBold = new FontWeight(600);
    public static final FontWeight bold = new FontWeight(700);

    public final int weight;

    /**
     * Unlike Compose's FontWeight, there is no range check, so weights outside 1..1000 do not
     * throw.
     */
    public FontWeight(int weight) {
        this.weight = weight;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FontWeight && ((FontWeight) o).weight == weight;
    }

    @Override
    public int hashCode() {
        return weight;
    }

    @Override
    public String toString() {
        return "FontWeight(weight=" + weight + ")";
    }
}
