// Stands in for kotlin.ranges.IntRange under a renamed package.
package ranges;

public class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }
}
