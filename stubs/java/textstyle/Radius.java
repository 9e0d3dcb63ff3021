// Stand-in for Compose text's TextAlign (value class over an int; 3 = Center), as ListMapper names it.
package textstyle;

public class Radius {
    public final int value;

    public Radius(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Radius && ((Radius) o).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
