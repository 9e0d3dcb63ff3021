// Stand-in for the Compose runtime's scope holding a pending-work counter (count is an app.internal.Counter).
package app.compose;

public class Scope {
    public Object count = new app.internal.Counter();
}
