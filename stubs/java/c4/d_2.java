// Stands in for kotlin.NoWhenBranchMatchedException under its shrunk name.
package c4;

import kotlin.NoWhenBranchMatchedException;

public class d_2 extends NoWhenBranchMatchedException {
    public d_2() {
        super();
    }
}
