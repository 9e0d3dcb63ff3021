// Stand-in for the Compose runtime's composition-local map under its obfuscated name.
package app.compose;

import java.util.Map;

public class u1_2 extends CompositionLocals {
    public u1_2(Map<Object, Object> values) {
        super(values);
    }
}
