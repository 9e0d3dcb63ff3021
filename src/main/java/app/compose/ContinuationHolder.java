/*
 * Links a cancellable continuation and a callback to a disposable; a failure resumes the
 * continuation with that error as its result.
 */
package app.compose;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.jvm.functions.Function1;
import app.internal.DisposableBase;

public final class ContinuationHolder extends DisposableBase {
    public CancellableContinuation continuation;
    public Function1 callback;

    @Override
    public final void dispose() {
        // After dispose both references are dropped, so a later onFailure finds no continuation
        // and does nothing.
        this.callback = null;
        this.continuation = null;
    }

    @Override
    public final void onFailure(Throwable th) {
        CancellableContinuation cancellableContinuation = this.continuation;
        if (cancellableContinuation != null) {
            cancellableContinuation.resumeWith(ResultKt.createFailure(th));
        }
    }
}
