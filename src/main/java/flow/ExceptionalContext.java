/*
 * Coroutine context that delegates plus, fold, minusKey and get to a wrapped context while holding
 * a throwable beside it. Lookups and merges behave exactly as on the delegate. The exception is
 * reachable only through the field, since plus and minusKey return contexts built by the delegate.
 */
package flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

public final class ExceptionalContext implements CoroutineContext {

    public final CoroutineContext delegate;
    public final Throwable exception;

    public ExceptionalContext(CoroutineContext delegate, Throwable exception) {
        this.delegate = delegate;
        this.exception = exception;
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        return delegate.minusKey(key);
    }

    @Override
    public Element get(Key key) {
        return delegate.get(key);
    }
}
