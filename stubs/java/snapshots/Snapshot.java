// Stand-in for the Compose runtime's Snapshot (type only; the renderer keeps no snapshots).
package snapshots;

public class Snapshot {
}
