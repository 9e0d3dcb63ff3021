// Stand-in for Compose tooling's Parameter slot (its sorted index).
package p0;

public class i_2 {
    public final int a;

    public i_2(int sortedIndex) {
        this.a = sortedIndex;
    }
}
