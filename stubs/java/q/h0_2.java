// Stand-in for foundation-layout's Row measure policy.
package q;

public class h0_2 extends measure.MeasurePolicy {
    public h0_2(Object horizontalArrangement, Object verticalAlignment) {
        super("Row", horizontalArrangement, verticalAlignment);
    }
}
