// Stands in for kotlinx.coroutines.CoroutineExceptionHandler, where
// handleException is dispatchException (which may throw the reflection exceptions).
package jobs;

import java.lang.reflect.InvocationTargetException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * handleException forwards to dispatchException, rethrowing reflection exceptions wrapped in
 * RuntimeException.
 */
public interface ExceptionHandler extends CoroutineExceptionHandler {
    void dispatchException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    @Override
    default void handleException(CoroutineContext context, Throwable exception) {
        try {
            dispatchException(context, exception);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
