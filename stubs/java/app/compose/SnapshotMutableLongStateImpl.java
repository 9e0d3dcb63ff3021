// Stand-in for the Compose runtime's mutable long state (SnapshotMutableLongStateImpl, what
// mutableLongStateOf creates); it is the served runtime's MutableLongState. A changed write
// schedules a recomposition.
package app.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SnapshotMutableLongStateImpl implements androidx.compose.runtime.MutableLongState {
    private volatile long value;

    public SnapshotMutableLongStateImpl(long value) {
        this.value = value;
    }

    @Override
    public long getLongValue() {
        return value;
    }

    @Override
    public void setLongValue(long newValue) {
        long old = value;
        value = newValue;
        if (old != newValue) {
            Renderer.invalidateAll();
        }
    }

    @Override
    public void setValue(Long v) {
        setLongValue(v);
    }

    @Override
    public Long component1() {
        return value;
    }

    @Override
    public Function1<Long, Unit> component2() {
        return v -> {
            setLongValue(v);
            return Unit.INSTANCE;
        };
    }

    @Override
    public String toString() {
        return "MutableLongState(value=" + value + ")";
    }
}
