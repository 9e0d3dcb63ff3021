// Stand-in for the Compose runtime's snapshot as the derived-state reader reads it (isApply: its nesting level).
package app.internal;

public class Snapshot {
    public int isApply;
}
