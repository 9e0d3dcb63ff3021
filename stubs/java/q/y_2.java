// Stand-in for foundation-layout's size and padding modifiers and Spacer under the obfuscated
// name: b(m, f) = fillMaxWidth(f), b (field) = fillMaxHeight(), o(w) = width(w), f(m, h) =
// height(h), l(m, top, bottom, mask) = padding on the sides the mask leaves set, j(m, h, v) =
// padding(horizontal, vertical), e(m) = height(IntrinsicSize.Min), a(composer, m) = Spacer(m).
package q;

import layout.LayoutModifiers;

public final class y_2 {
    public static final q0.k_2 b = LayoutModifiers.with(null, "fillMaxHeight", 1f);

    public static q0.k_2 b(q0.k_2 modifier, float fraction) {
        return LayoutModifiers.with(modifier, "fillMaxWidth", fraction);
    }

    public static q0.k_2 o(float width) {
        return LayoutModifiers.with(null, "width", width);
    }

    public static q0.k_2 f(q0.k_2 modifier, float height) {
        return LayoutModifiers.with(modifier, "height", height);
    }

    /** padding(top = top, bottom = bottom); a set mask bit (2 for top, 8 for bottom) keeps the default 0. */
    public static q0.k_2 l(q0.k_2 modifier, float top, float bottom, int mask) {
        return LayoutModifiers.with(modifier, "padding(top, bottom)", (mask & 2) == 0 ? top : 0f, (mask & 8) == 0 ? bottom : 0f);
    }

    public static q0.k_2 j(Object modifier, float horizontal, float vertical) {
        return LayoutModifiers.with(modifier, "padding(horizontal, vertical)", horizontal, vertical);
    }

    public static q0.k_2 e(Object modifier) {
        return LayoutModifiers.with(modifier, "height(IntrinsicSize.Min)");
    }

    /** Spacer(modifier): one empty layout node. */
    public static void a(app.compose.Composer composer, q0.k_2 modifier) {
        emitLeaf(composer, new measure.MeasurePolicy("Spacer"), modifier);
    }

    /** Emits a childless layout node with its policy and modifier, in the compiled layouts' order. */
    static void emitLeaf(app.compose.Composer composer, Object policy, Object modifier) {
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(p1.e_2.b);
        } else {
            composer.useNode();
        }
        app.compose.NodeUpdater.set(composer, policy, p1.e_2.e);
        app.compose.NodeUpdater.set(composer, composer.getCurrentCompositionLocalMap(), p1.e_2.d);
        app.compose.NodeUpdater.set(composer, Long.hashCode(composer.compoundKeyHash), p1.e_2.f);
        app.compose.NodeUpdater.apply(composer, p1.e_2.g);
        app.compose.NodeUpdater.set(composer, modifier == null ? q0.h_2.a : modifier, p1.e_2.c);
        composer.end(true);
    }
}
