// Stand-in for the Compose runtime's snapshot id lock (lock, nextId).
package app.snapshot;

public final class Lock {
    public static final Object lock = new Object();
    public static long nextId = 1;
}
