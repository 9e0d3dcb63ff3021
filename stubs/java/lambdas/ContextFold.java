// Stands in for the kotlinx.coroutines fold step that tells whether a context holds a
// CopyableThreadContextElement (kind is the lambda's selector, unused here).
package lambdas;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

public final class ContextFold implements Function2 {
    public ContextFold(int kind) {
    }

    @Override
    public Object invoke(Object found, Object element) {
        return (Boolean) found || element instanceof CopyableThreadContextElement;
    }
}
