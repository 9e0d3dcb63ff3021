// Stands in for kotlin.jvm.functions.Function2 under its shrunk name (invoke renamed e).
// A class implements either name; each default hands on to the other.
package p4;

import kotlin.jvm.functions.Function2;

public interface e_2 extends Function2 {
    default Object e(Object p1, Object p2) {
        return invoke(p1, p2);
    }

    @Override
    default Object invoke(Object p1, Object p2) {
        return e(p1, p2);
    }
}
