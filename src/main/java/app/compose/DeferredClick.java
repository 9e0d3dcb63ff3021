package app.compose;

import kotlin.jvm.functions.Function0;

/**
 * Click action kept by the screens: runs DeferredAction of the same kind over the two captured
 * values (kind 2 selects a language through its callback, kind 4 clears the stored language).
 */
public final class DeferredClick implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredClick(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        return new DeferredAction(kind, first, second).invoke();
    }
}
