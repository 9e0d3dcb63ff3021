// Stand-in for the Compose runtime's snapshot observer registration (id, observer, producer).
package app.snapshot;

public class Subscription {
    public final long id;
    public final Observer observer;
    public final Object producer;

    public Subscription(long id, Observer observer, Object producer) {
        this.id = id;
        this.observer = observer;
        this.producer = producer;
    }
}
