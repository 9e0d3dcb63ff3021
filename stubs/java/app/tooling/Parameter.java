// Stand-in for Compose tooling's Parameter slot (sortedIndex).
package app.tooling;

public class Parameter {
    public final int sortedIndex;

    public Parameter(int sortedIndex) {
        this.sortedIndex = sortedIndex;
    }
}
