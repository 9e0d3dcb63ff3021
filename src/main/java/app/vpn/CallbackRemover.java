package app.vpn;

import jobs.Disposable;
import jobs.ResumeTask;

/**
 * Disposable that removes a posted {@link ResumeTask} from its owner's handler.
 */
public final class CallbackRemover implements Disposable {

    public final Composition owner;

    public final ResumeTask callback;

    public CallbackRemover(Composition owner, ResumeTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Removes only this task from the handler; if it already ran or was removed, nothing
        // happens.
        ResumeTask captured = this.callback;
        this.owner.handler.removeCallbacks(captured);
    }
}
