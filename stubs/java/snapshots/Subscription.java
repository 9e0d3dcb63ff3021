// Stand-in for the Compose runtime's snapshot observer registration.
package snapshots;

public class Subscription {
    public Subscription(long id, Observer observer, Object producer) {
    }
}
