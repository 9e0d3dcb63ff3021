// Stands in for kotlin.Unit under its shrunk name: a is Unit.INSTANCE.
package c4;

import kotlin.Unit;

public final class n_2 {
    public static final Unit a = Unit.INSTANCE;
}
