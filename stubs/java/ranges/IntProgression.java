// Stands in for kotlin.ranges.IntProgression under a renamed package: first, last and step are
// read as fields; the last element is the one the real progression computes.
package ranges;

public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        kotlin.ranges.IntProgression real = kotlin.ranges.IntProgression.Companion.fromClosedRange(start, endInclusive, step);
        this.first = real.getFirst();
        this.last = real.getLast();
        this.step = real.getStep();
    }
}
