// Stand-in for the Compose runtime's snapshot observer (type only).
package app.snapshot;

public interface Observer {
}
