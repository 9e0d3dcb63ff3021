// Stand-in for foundation-layout's size and padding modifiers and Spacer. Modifier elements are
// plain records (name and values); nothing is measured.
package layout;

import java.util.Arrays;

import ui.EmptyModifier;
import ui.Modifier;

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
    public static final Modifier fillMax = with(null, "fillMaxSize");

    /** fillMaxHeight(). */
    public static final Modifier fillMaxHeight = with(null, "fillMaxHeight", 1f);

    /** modifier.then(Element(name, values)). */
    public static Modifier with(Object modifier, String name, Object... values) {
        // Each call only appends a named record to the chain. Compose's layout modifiers constrain
        // measurement and placement; nothing here does.
        return Modifier.of(modifier == null ? EmptyModifier.INSTANCE : modifier).then(new Element(name, values));
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        return with(modifier, "fillMaxWidth", fraction);
    }

    public static Modifier width(float width) {
        return with(null, "width", width);
    }

    public static Modifier height(Object modifier, float height) {
        return with(modifier, "height", height);
    }

    /** height(IntrinsicSize.Min). */
    public static Modifier heightIntrinsicMin(Object modifier) {
        return with(modifier, "height(IntrinsicSize.Min)");
    }

    public static Modifier maxWidth(int width) {
        return with(null, "widthIn(max)", (float) width);
    }

    public static Modifier size(Object modifier, int size) {
        return with(modifier, "size", (float) size);
    }

    public static Modifier paddingSymmetric(Object modifier, float horizontal, float vertical) {
        return with(modifier, "padding(horizontal, vertical)", horizontal, vertical);
    }

    /** padding(top = top, bottom = bottom); a set mask bit (2 for top, 8 for bottom) keeps the default 0. */
    public static Modifier paddingTopBottom(Modifier modifier, float top, float bottom, int mask) {
        return with(modifier, "padding(top, bottom)", (mask & 2) == 0 ? top : 0f, (mask & 8) == 0 ? bottom : 0f);
    }

    public static Modifier padding(Object modifier, int all) {
        return with(modifier, "padding", (float) all);
    }

    /** Spacer(modifier): one empty layout node. */
    public static void spacer(app.compose.Composer composer, Object modifier) {
        // The policy here is only a named record. Compose's Spacer measures itself from the
        // constraints its modifier gives.
        emitLeaf(composer, new measure.MeasurePolicy("Spacer"), Modifier.of(modifier == null ? EmptyModifier.INSTANCE : modifier));
    }

    /** Emits a childless layout node with its policy and modifier, in the compiled layouts' order. */
    static void emitLeaf(app.compose.Composer composer, Object policy, Object modifier) {
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(node.NodeSetters.constructor);
        } else {
            composer.useNode();
        }
        app.compose.NodeUpdater.set(composer, policy, node.NodeSetters.setMeasurePolicy);
        app.compose.NodeUpdater.set(composer, composer.getCurrentCompositionLocalMap(), node.NodeSetters.setLocals);
        app.compose.NodeUpdater.set(composer, Long.hashCode(composer.compoundKeyHash), node.NodeSetters.setKeyHash);
        app.compose.NodeUpdater.apply(composer, node.NodeSetters.keyHashCallback);
        app.compose.NodeUpdater.set(composer, modifier == null ? EmptyModifier.INSTANCE : modifier, node.NodeSetters.setModifier);
        composer.end(true);
    }
}
