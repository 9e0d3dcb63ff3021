/*
 * Wraps a CompositionLocal so that equality and hashing follow the key; a null key makes hashCode
 * throw NullPointerException.
 */
package app.compose;

import androidx.compose.runtime.CompositionLocal;
import kotlin.jvm.internal.Intrinsics;

public final class KeyHolder {
    public final CompositionLocal key;

    public KeyHolder(CompositionLocal key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof KeyHolder) && Intrinsics.areEqual(this.key, ((KeyHolder) other).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode() * 31;
    }
}
