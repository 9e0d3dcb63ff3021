// Stands in for kotlin.coroutines.jvm.internal.CoroutineStackFrame under a renamed package; a
// frame that records no stack trace element.
package continuations;

public interface CoroutineStackFrame extends kotlin.coroutines.jvm.internal.CoroutineStackFrame {
    @Override
    CoroutineStackFrame getCallerFrame();

    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
