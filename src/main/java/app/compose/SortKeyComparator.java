/*
 * Orders four kinds of values, chosen by kind: indexed entries by index, int ranges by span,
 * layout nodes by z-index with place order as tiebreak, and byte arrays by length and then
 * bytewise.
 */
package app.compose;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;
import node.LayoutNode;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class SortKeyComparator implements Comparator {
    public final int kind;

    public SortKeyComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                return Intrinsics.compare(((IndexedEntry) first).index, ((IndexedEntry) second).index);
            case 1:
                IntProgression a = (IntRange) first;
                IntProgression b = (IntRange) second;
                // Ranges are ordered by last minus first, so 2..5 (span 3) sorts before 0..10
                // (span 10).
                return a.getLast() - a.getFirst() - (b.getLast() - b.getFirst());
            case 2:
                LayoutNode node = (LayoutNode) first;
                LayoutNode other = (LayoutNode) second;
                float zIndex = node.layoutDelegate.measurePassDelegate.zIndex;
                float otherZIndex = other.layoutDelegate.measurePassDelegate.zIndex;
                // Equal z-index falls back to place order, so siblings on the same layer keep
                // their placement sequence.
                return zIndex == otherZIndex ? Intrinsics.compare(node.placeOrder(), other.placeOrder()) : Float.compare(zIndex, otherZIndex);
            default:
                byte[] left = (byte[]) first;
                byte[] right = (byte[]) second;
                // A shorter array sorts first whatever its contents; for example, {5} comes before
                // {1, 1}.
                if (left.length != right.length) {
                    return left.length - right.length;
                }
                for (int i = 0; i < left.length; i++) {
                    byte leftByte = left[i];
                    byte rightByte = right[i];
                    if (leftByte != rightByte) {
                        // Bytes are compared as signed values, so -1 sorts before 1; for example,
                        // {1, 2} against {1, 3} gives -1.
                        return leftByte - rightByte;
                    }
                }
                return 0;
        }
    }
}
