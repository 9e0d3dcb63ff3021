/*
 * On Android versions before P, hands a coroutine failure to the thread's uncaught-exception
 * pre-handler, which it finds through reflection; on P and later it does nothing. The result of
 * looking up the getter is cached in a volatile field, so later calls reuse it.
 */
package app.vpn;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import jobs.ExceptionHandler;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Exception handler that, below API level 28, forwards failures to the thread's uncaught
 * exception pre-handler. The pre-handler getter is looked up reflectively once and cached.
 */
public final class UncaughtPreHandler
    extends AbstractCoroutineContextElement
    implements ExceptionHandler {

    // Holds this until the lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public UncaughtPreHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public final void dispatchException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Object cached = _preHandler;
            Method handler;
            // While the field still holds this, no lookup has finished yet; a cached null means
            // the getter was absent or unusable.
            if (cached != this) {
                handler = (Method) cached;
            } else {
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");

                    // Only a public static getter is kept, because it is invoked below with no
                    // receiver.
                    if (!Modifier.isPublic(m.getModifiers()) || !Modifier.isStatic(m.getModifiers())) {
                        m = null;
                    }

                    handler = m;
                } catch (Throwable t) {
                    handler = null;
                }
                _preHandler = handler;
            }

            Object obj = null;
            if (handler != null) {
                // Called as a static method with no arguments; reflection errors propagate to the
                // caller.
                obj = handler.invoke(null, null);
            }

            Thread.UncaughtExceptionHandler h = (obj instanceof Thread.UncaughtExceptionHandler)
                ? (Thread.UncaughtExceptionHandler) obj
                : null;

            // Without a handler the exception is dropped here.
            if (h != null) {
                h.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
