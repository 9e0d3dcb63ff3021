// Stand-in for the Compose runtime's scope holding a pending-work counter (count is the runtime's
// AtomicInt).
package app.compose;

public class Scope {
    public Object count = new androidx.compose.runtime.internal.AtomicInt(0);
}
