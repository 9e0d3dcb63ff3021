package a2;

/**
 * Stand-in for the androidx.core/emoji2 text check base that PrecomputedTextCheck extends: a
 * predicate over a CharSequence, built with a flags word.
 */
public abstract class i_2 {
    public final int flags;

    public i_2(int flags) {
        this.flags = flags;
    }

    public abstract boolean k(CharSequence s);
}
