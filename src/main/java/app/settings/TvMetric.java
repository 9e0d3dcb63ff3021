/*
 * Holds a label/value text pair whose equality, hash and string form use both fields. The label
 * may not be null, while the value may be.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

public final class TvMetric {
    public final String label;
    public final String value;

    public TvMetric(String label, String value) {
        // Rejecting a null label here is what lets hashCode call label.hashCode() without a null
        // check.
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TvMetric)) {
            return false;
        }
        TvMetric other = (TvMetric) o;
        // areEqual treats two nulls as equal, so metrics with null values are equal when their
        // labels match.
        if (!Intrinsics.areEqual(label, other.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 * label hash + value hash, a null value hashing to 0. For label "a" and value
        // "b": 97 * 31 + 98 = 3105.
        int result = label.hashCode() * 31;
        return (value == null ? 0 : value.hashCode()) + result;
    }

    @Override
    public final String toString() {
        return "TvMetric(label=" + label + ", value=" + value + ")";
    }
}
