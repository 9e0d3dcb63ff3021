package app.text.compat;

/**
 * Stand-in for the androidx.core/emoji2 text check base that PrecomputedTextCheck extends: a
 * predicate over a CharSequence, built with a flags word.
 */
public abstract class CharSequenceCheck {
    public CharSequenceCheck(int flags) {
    }

    public abstract boolean test(CharSequence s);
}
