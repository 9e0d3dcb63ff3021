// Stands in for kotlin.coroutines.CoroutineContext.Element under a renamed name.
package context;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
    @Override
    ContextKey getKey();
}
