// Stand-in for foundation-layout's size/padding modifiers and Spacer, as ListMapper names them.
// Modifier elements are plain records (name and values); nothing is measured.
package layout;

import java.util.Arrays;

public final class LayoutModifiers {
    /** One layout modifier element, e.g. padding(16, 8) or width(470). */
    public static final class Element {
        public final String name;
        public final Object[] values;

        public Element(String name, Object... values) {
            this.name = name;
            this.values = values;
        }

        @Override
        public String toString() {
            return name + Arrays.toString(values);
        }
    }

    /** fillMaxSize(). */
    public static final ui.Modifier fillMax = with(null, "fillMaxSize");

    /** modifier.then(Element(name, values)). */
    public static ui.Modifier with(Object modifier, String name, Object... values) {
        return ui.Modifier.of(modifier == null ? ui.EmptyModifier.INSTANCE : modifier).then(new Element(name, values));
    }

    public static ui.Modifier height(Object modifier, int height) {
        return with(modifier, "height", (float) height);
    }

    public static ui.Modifier maxWidth(int width) {
        return with(null, "widthIn(max)", (float) width);
    }

    public static ui.Modifier size(Object modifier, int size) {
        return with(modifier, "size", (float) size);
    }

    public static ui.Modifier paddingSymmetric(Object modifier, int horizontal, int vertical) {
        return with(modifier, "padding(horizontal, vertical)", (float) horizontal, (float) vertical);
    }

    public static ui.Modifier padding(Object modifier, int all) {
        return with(modifier, "padding", (float) all);
    }

    /** Spacer(modifier): an empty layout node. */
    public static void spacer(app.compose.Composer composer, Object modifier) {
        q.y_2.a(composer, ui.Modifier.of(modifier == null ? ui.EmptyModifier.INSTANCE : modifier).then(null));
    }
}
