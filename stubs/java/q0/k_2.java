// Stand-in for Compose UI's Modifier under its obfuscated name; c(..) is then(..). See ui.Modifier.
package q0;

public class k_2 extends ui.Modifier {
    public k_2(ui.Modifier outer, Object element) {
        super(outer, element);
    }

    public k_2 c(Object other) {
        return then(other);
    }
}
