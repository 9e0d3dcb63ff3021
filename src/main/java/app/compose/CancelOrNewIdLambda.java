/*
 * Two callbacks in one Function1: kind 0 cancels the captured object and ignores its argument, and
 * any other kind wraps the argument observer and the captured producer function in a Subscription
 * with a fresh id.
 */
package app.compose;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import snapshots.Lock;
import snapshots.Observer;
import snapshots.Subscription;

public final class CancelOrNewIdLambda implements Function1 {
    public final int kind;
    public final Object target;

    public CancelOrNewIdLambda(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                final Cancellable cancellable = (Cancellable) this.target;
                cancellable.cancel();
                return Unit.INSTANCE;
            default:
                Observer observer = (Observer) obj;
                long newId;
                // Takes the next id under the shared lock.
                synchronized (Lock.monitor) {
                    newId = Lock.nextId;
                    // Reading and bumping the counter in one block gives callers on this path
                    // distinct ids, each one above the last.
                    Lock.nextId = 1 + newId;
                }
                Function1 producer = (Function1) this.target;
                return new Subscription(newId, observer, producer);
        }
    }
}
