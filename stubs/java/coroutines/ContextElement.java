// Stands in for kotlin.coroutines.AbstractCoroutineContextElement under a renamed name.
package coroutines;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

public abstract class ContextElement extends AbstractCoroutineContextElement {
    public ContextElement(Object key) {
        super((CoroutineContext.Key) key);
    }
}
