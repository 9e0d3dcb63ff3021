// Stand-in for the Compose runtime's mutable int state (g = getIntValue, h = setIntValue); it is
// the served runtime's MutableIntState. A changed write schedules a recomposition.
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class p1_2 implements androidx.compose.runtime.MutableIntState {
    private volatile int value;

    public p1_2(int value) {
        this.value = value;
    }

    public int g() {
        return value;
    }

    public void h(int newValue) {
        int old = value;
        value = newValue;
        if (old != newValue) {
            Renderer.invalidateAll();
        }
    }

    @Override
    public int getIntValue() {
        return g();
    }

    @Override
    public void setIntValue(int newValue) {
        h(newValue);
    }

    @Override
    public void setValue(Integer v) {
        h(v);
    }

    @Override
    public Integer component1() {
        return value;
    }

    @Override
    public Function1<Integer, Unit> component2() {
        return v -> {
            h(v);
            return Unit.INSTANCE;
        };
    }

    @Override
    public String toString() {
        return "MutableIntState(value=" + value + ")";
    }
}
