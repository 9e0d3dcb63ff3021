/*
 * Wraps a State so a composition local can be supplied by reading that state whenever read is
 * called, with the accessor scope unused. Two holders are equal, and hash alike, exactly when
 * their wrapped states are equal.
 */
package app.compose;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.runtime.State;

public final class DynamicValueHolder implements DynamicValue {
    public final State state;

    public DynamicValueHolder(State state2) {
        this.state = state2;
    }

    @Override
    public final Object read(CompositionLocalAccessorScope $this$read) {
        // Nothing is cached; each read returns what the state holds at that moment.
        return this.state.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DynamicValueHolder)) {
            return false;
        }
        DynamicValueHolder dynamicValueHolder = (DynamicValueHolder) other;
        return this.state.equals(dynamicValueHolder.state);
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode();
    }

    @Override
    public final String toString() {
        return "DynamicValueHolder(state=" + this.state + ")";
    }
}
