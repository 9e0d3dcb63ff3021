// Stand-in for foundation's focus modifiers (focusRequester, onFocusChanged): keeps the
// requester and the focus-change handler; the renderer moves focus when a control is pressed.
package ui;

import kotlin.jvm.functions.Function1;

public final class Focusable {
    public final FocusRequester requester;
    public final Object onFocusChanged;

    public Focusable(FocusRequester requester, Object onFocusChanged) {
        this.requester = requester;
        this.onFocusChanged = onFocusChanged;
    }

    /** modifier.focusRequester(requester). */
    public static ui.Modifier focusRequester(Object modifier, FocusRequester requester) {
        return Modifier.of(modifier).then(new Focusable(requester, null));
    }

    /** modifier.onFocusChanged(handler): handler gets a Boolean (focused). */
    public static ui.Modifier onFocusChanged(Object modifier, Object handler) {
        return Modifier.of(modifier).then(new Focusable(null, handler));
    }

    @SuppressWarnings("unchecked")
    public void focusChanged(boolean focused) {
        if (onFocusChanged instanceof Function1) {
            ((Function1<Object, ?>) onFocusChanged).invoke(focused);
        }
    }
}
