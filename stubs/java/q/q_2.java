// Stand-in for foundation-layout's Column measure policy under its obfuscated name.
package q;

public class q_2 extends measure.MeasurePolicy {
    public q_2(Object verticalArrangement, Object horizontalAlignment) {
        super("Column", verticalArrangement, horizontalAlignment);
    }
}
