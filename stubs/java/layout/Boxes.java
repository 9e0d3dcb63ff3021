// Stand-in for foundation-layout's Box measure policy (maybeCachedBoxMeasurePolicy).
package layout;

public final class Boxes {
    public static measure.MeasurePolicy measurePolicy(Object alignment) {
        return new n1.v_2(alignment);
    }
}
