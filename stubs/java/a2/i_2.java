package a2;

/**
 * Stand-in for the androidx.core/emoji2 text check base that PrecomputedTextCheck extends: a
 * predicate over a CharSequence, built with a flags word.
 */
public abstract class i_2 {
    public i_2(int flags) {
    }

    public abstract boolean k(CharSequence s);
}
