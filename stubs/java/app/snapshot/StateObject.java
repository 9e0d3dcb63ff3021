// Stand-in for the Compose runtime's StateObject (type only).
package app.snapshot;

public interface StateObject {
}
