// Stand-in for the Compose runtime's snapshot observer registration.
package app.snapshot;

public class Subscription {
    public Subscription(long id, Observer observer, Object producer) {
    }
}
