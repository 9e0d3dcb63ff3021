// Stand-in for the Compose runtime's mutable state (SnapshotMutableStateImpl, what mutableStateOf
// creates). It is the served runtime's MutableState, so the screens and the Kotlin loaders hold it
// as that. A write of a different value (equals) schedules a recomposition of every live renderer
// on the main looper.
package app.compose;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("rawtypes")
public class SnapshotMutableStateImpl implements androidx.compose.runtime.MutableState {
    private volatile Object value;

    public SnapshotMutableStateImpl(Object value) {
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
