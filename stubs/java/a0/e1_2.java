// Stand-in for the Compose runtime's mutable state (SnapshotMutableStateImpl) under its obfuscated
// name. It is the project's WritableValue/u2_2 and the served runtime's MutableState, so the Kotlin
// loaders take the states the screens hold. A write of a different value (equals) schedules a
// recomposition of every live renderer on the main looper.
package a0;

import app.compose.Renderer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public class e1_2 implements androidx.compose.runtime.MutableState, app.compose.WritableValue, app.compose.u2_2 {
    private volatile Object value;

    public e1_2(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        Object old = value;
        value = newValue;
        if (!Objects.equals(old, newValue)) {
            Renderer.invalidateAll();
        }
    }

    @Override
    public Object component1() {
        return value;
    }

    @Override
    public Function1 component2() {
        return (Function1<Object, Unit>) v -> {
            setValue(v);
            return Unit.INSTANCE;
        };
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
