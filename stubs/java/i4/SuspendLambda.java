// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (built on the same ContinuationImpl base,
// without its generic FunctionBase, so subclasses may implement the raw FunctionN) under its
// shrunk name, where create is k(completion, value). kotlinx launch/withContext call create(value, completion), which hands
// on to k.
package i4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendFunction;

public abstract class SuspendLambda extends ContinuationImpl implements SuspendFunction {
    public final int arity;

    public SuspendLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    public abstract Continuation k(Continuation completion, Object value);

    @Override
    public Continuation create(Object value, Continuation completion) {
        return k(completion, value);
    }
}
