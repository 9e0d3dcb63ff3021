// Stands in for kotlin.jvm.functions.Function0 under its shrunk name (invoke renamed a).
// A class implements either name; each default hands on to the other.
package p4;

import kotlin.jvm.functions.Function0;

public interface a_2 extends Function0 {
    default Object a() {
        return invoke();
    }

    @Override
    default Object invoke() {
        return a();
    }
}
