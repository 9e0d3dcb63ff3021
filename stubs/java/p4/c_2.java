// Stands in for kotlin.jvm.functions.Function1 under its shrunk name (invoke renamed g).
// A class implements either name; each default hands on to the other.
package p4;

import kotlin.jvm.functions.Function1;

public interface c_2 extends Function1 {
    default Object g(Object p1) {
        return invoke(p1);
    }

    @Override
    default Object invoke(Object p1) {
        return g(p1);
    }
}
