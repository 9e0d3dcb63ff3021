// Stand-in for the Compose runtime's snapshot observer (type only).
package snapshots;

public interface Observer {
}
