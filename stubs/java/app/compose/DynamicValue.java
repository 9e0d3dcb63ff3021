// Stand-in for the Compose runtime's ValueHolder read through a scope (CompositionLocal value holder).
package app.compose;

import androidx.compose.runtime.CompositionLocalAccessorScope;

public interface DynamicValue {
    Object read(CompositionLocalAccessorScope scope);
}
