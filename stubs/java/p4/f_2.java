// Stands in for kotlin.jvm.functions.Function3 under its shrunk name (invoke renamed c).
// A class implements either name; each default hands on to the other.
package p4;

import kotlin.jvm.functions.Function3;

public interface f_2 extends Function3 {
    default Object c(Object p1, Object p2, Object p3) {
        return invoke(p1, p2, p3);
    }

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return c(p1, p2, p3);
    }
}
