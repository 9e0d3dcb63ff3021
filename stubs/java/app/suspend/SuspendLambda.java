// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda under a renamed package, where create
// takes (completion, value): the same base as i4.SuspendLambda, whose k hands on to it.
package app.suspend;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambda extends i4.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public Continuation k(Continuation completion, Object value) {
        return create(completion, value);
    }
}
