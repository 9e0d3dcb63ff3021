// Stands in for the context key the exception pre-handler registers under,
// kotlinx.coroutines.CoroutineExceptionHandler.Key.
package jobs;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class JobKey {
    public static final Object INSTANCE = CoroutineExceptionHandler.Key;
}
