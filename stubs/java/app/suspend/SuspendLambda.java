// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (built on the same ContinuationImpl base,
// without its generic FunctionBase, so subclasses may implement the raw FunctionN) under a renamed package, where
// create takes (completion, value). kotlinx launch/withContext call create(value, completion),
// which hands on to it.
package app.suspend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class SuspendLambda extends ContinuationImpl implements SuspendFunction {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
