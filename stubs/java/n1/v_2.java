// Stand-in for foundation-layout's Box measure policy under its obfuscated name.
package n1;

public class v_2 extends measure.MeasurePolicy {
    public v_2(Object alignment) {
        super("Box", alignment);
    }
}
