// Stand-in for foundation's clickable modifier element: keeps its handler for the renderer to press.
package ui;

import kotlin.jvm.functions.Function0;

public final class Clickable {
    public final Object onClick;
    public final boolean enabled;

    public Clickable(Object onClick, boolean enabled) {
        this.onClick = onClick;
        this.enabled = enabled;
    }

    /** modifier.clickable(enabled, onClick): onClick is a Function0 or a Runnable. */
    public static ui.Modifier clickable(Object modifier, boolean enabled, Object onClick) {
        return Modifier.of(modifier).then(new Clickable(onClick, enabled));
    }

    public void perform() {
        if (!enabled) {
            return;
        }
        if (onClick instanceof Function0) {
            ((Function0<?>) onClick).invoke();
        } else if (onClick instanceof Runnable) {
            ((Runnable) onClick).run();
        }
    }
}
