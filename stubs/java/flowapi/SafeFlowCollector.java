// Stands in for kotlinx.coroutines.flow.internal.SafeCollector (final) under a renamed name;
// emit hands on to it.
package flowapi;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.SafeCollector;

public final class SafeFlowCollector implements FlowCollector {
    public final SafeCollector collector;

    public SafeFlowCollector(FlowCollector collector, CoroutineContext collectContext) {
        this.collector = new SafeCollector(collector, collectContext);
    }

    @Override
    public Object emit(Object value, Continuation completion) {
        return collector.emit(value, completion);
    }
}
