// Stands in for kotlinx.coroutines.BuildersKt under its shrunk name: k(scope, context, block,
// mask) is launch; the mask names the defaulted arguments (context when null, start).
package z4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class t_2 {
    public static Job k(CoroutineScope scope, Object context, Object block, int mask) {
        return BuildersKt.launch(scope, context == null ? EmptyCoroutineContext.INSTANCE : (CoroutineContext) context,
                CoroutineStart.DEFAULT, (Function2) block);
    }
}
