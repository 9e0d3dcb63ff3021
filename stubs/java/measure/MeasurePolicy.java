// Stand-in for Compose UI's MeasurePolicy: layout policies record what they would arrange by.
package measure;

public class MeasurePolicy {
    public final String kind;
    public final Object[] values;

    public MeasurePolicy(String kind, Object... values) {
        this.kind = kind;
        this.values = values;
    }

    @Override
    public String toString() {
        return kind + java.util.Arrays.toString(values);
    }
}
