// Stand-in for Compose UI's Modifier (androidx.compose.ui.Modifier): nothing is drawn or measured.
package ui;

import java.util.ArrayList;
import java.util.List;

/**
 * An immutable chain of modifier elements, kept as a linked list (outer, element).
 * Chaining: {@code m.then(x)} returns a new Modifier with x appended after m's elements; if x is itself
 * a Modifier its elements are appended in order; null or an empty modifier returns m unchanged.
 * Elements are plain objects (padding, size, background ... whatever the element makers record).
 * The renderer keeps the modifier that a node's setModifier setter (or a text composable) receives;
 * it finds click handlers by looking for {@link Clickable} elements and focus requesters by
 * {@link Focusable} elements ({@link #find}). Texts are recorded by the text composables, not here.
 */
public class Modifier {
    private final Modifier outer;
    private final Object element;

    protected Modifier() {
        this(null, null);
    }

    protected Modifier(Modifier outer, Object element) {
        this.outer = outer;
        this.element = element;
    }

    public Modifier then(Object other) {
        Modifier result = this;
        if (other instanceof Modifier) {
            for (Object e : ((Modifier) other).elements()) {
                result = new Modifier(result, e);
            }
        } else if (other != null) {
            result = new Modifier(result, other);
        }
        return result;
    }

    /** The elements, outermost first. */
    public final List<Object> elements() {
        List<Object> list = new ArrayList<>();
        for (Modifier m = this; m != null; m = m.outer) {
            if (m.element != null) {
                list.add(0, m.element);
            }
        }
        return list;
    }

    /** The first element of the given type, or null. */
    public final <T> T find(Class<T> type) {
        for (Object e : elements()) {
            if (type.isInstance(e)) {
                return type.cast(e);
            }
        }
        return null;
    }

    /** Wraps any modifier-like value: a Modifier as is, another object as a one-element chain. */
    public static Modifier of(Object value) {
        if (value instanceof Modifier) {
            return (Modifier) value;
        }
        return EmptyModifier.INSTANCE.then(value);
    }
}
