// Stand-in for the Compose runtime's StateObject (isReadIn).
package snapshots;

public interface StateObject {
    boolean isReadIn(int readerKind);
}
