/*
 * Start callback that runs a StartOnceTask only while isStarted is false. When it runs, it sets
 * isStarted to true, clears errorState and launches the task on the given coroutine scope, passing
 * along the same holders, the context, both callbacks and isBlocked. While isStarted stays true,
 * repeated invocations do nothing, and this class never sets it back to false.
 */
package app.settings;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class StartOnceAction implements Function0 {
    public final CoroutineScope coroutineScope;
    public final MutableState isStarted;
    public final MutableState errorState;
    public final Context context;
    public final Function0 onGranted;
    public final Function0 onDenied;
    public final MutableState isBlocked;

    public StartOnceAction(CoroutineScope coroutineScope, MutableState isStarted, MutableState errorState, Context context,
            Function0 onGranted, Function0 onDenied, MutableState isBlocked) {
        this.coroutineScope = coroutineScope;
        this.isStarted = isStarted;
        this.errorState = errorState;
        this.context = context;
        this.onGranted = onGranted;
        this.onDenied = onDenied;
        this.isBlocked = isBlocked;
    }

    @Override
    public final Object invoke() {
        MutableState isStarted = this.isStarted;
        // The value is unboxed, so isStarted must hold a non-null Boolean or this line throws.
        if (!(Boolean) isStarted.getValue()) {
            isStarted.setValue(Boolean.TRUE);
            MutableState errorState = this.errorState;
            // Clearing the error before launching means an error left from an earlier attempt is
            // not shown while the new one runs.
            errorState.setValue(null);
            StartOnceTask task = new StartOnceTask(context, onGranted, onDenied, isBlocked, isStarted, errorState, null);
            BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
        }
        return Unit.INSTANCE;
    }
}
