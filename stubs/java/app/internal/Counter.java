// Stand-in for the Compose runtime's atomic counter (get).
package app.internal;

public class Counter extends java.util.concurrent.atomic.AtomicInteger {
}
