package app.vpn;

import kotlinx.coroutines.DisposableHandle;

/**
 * Disposable that removes a posted {@link Runnable} from its owner's handler.
 */
public final class CallbackRemover implements DisposableHandle {

    public final HandlerContext owner;

    public final Runnable callback;

    public CallbackRemover(HandlerContext owner, Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void dispose() {
        // Removes only this task from the handler; if it already ran or was removed, nothing
        // happens.
        Runnable captured = this.callback;
        this.owner.handler.removeCallbacks(captured);
    }
}
