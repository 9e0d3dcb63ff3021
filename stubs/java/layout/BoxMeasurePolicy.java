// Stand-in for foundation-layout's Box measure policy.
package layout;

public class BoxMeasurePolicy extends measure.MeasurePolicy {
    public BoxMeasurePolicy(Object alignment) {
        super("Box", alignment);
    }
}
