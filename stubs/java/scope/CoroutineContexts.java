// Stands in for kotlinx.coroutines context helpers under a renamed class: coroutineScope(block,
// completion) and the context merge that newCoroutineContext runs.
package scope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CoroutineContexts {
    public static Object coroutineScope(Object block, Object completion) {
        return CoroutineScopeKt.coroutineScope((Function2) block, (Continuation) completion);
    }

    public static CoroutineContext foldCopies(CoroutineContext original, CoroutineContext appended, boolean isNewCoroutine) {
        return CoroutineContextKt.newCoroutineContext(original, appended);
    }
}
