// Stand-in for foundation-layout's size and padding modifiers and Spacer under the obfuscated
// name: b(m, f) = fillMaxWidth(f), b (field) = fillMaxHeight(), o(w) = width(w), f(m, h) =
// height(h), l(m, top, bottom, mask) = padding on the sides the mask leaves set, j(m, h, v) =
// padding(horizontal, vertical), e(m) = height(IntrinsicSize.Min), a(composer, m) = Spacer(m).
package q;

import layout.LayoutModifiers;

public final class y_2 {
    public static final ui.Modifier b = LayoutModifiers.with(null, "fillMaxHeight", 1f);

    public static ui.Modifier b(ui.Modifier modifier, float fraction) {
        return LayoutModifiers.with(modifier, "fillMaxWidth", fraction);
    }

    public static ui.Modifier o(float width) {
        return LayoutModifiers.with(null, "width", width);
    }

    public static ui.Modifier f(ui.Modifier modifier, float height) {
        return LayoutModifiers.with(modifier, "height", height);
    }

    /** padding(top = top, bottom = bottom); a set mask bit (2 for top, 8 for bottom) keeps the default 0. */
    public static ui.Modifier l(ui.Modifier modifier, float top, float bottom, int mask) {
        return LayoutModifiers.with(modifier, "padding(top, bottom)", (mask & 2) == 0 ? top : 0f, (mask & 8) == 0 ? bottom : 0f);
    }

    public static ui.Modifier j(Object modifier, float horizontal, float vertical) {
        return LayoutModifiers.with(modifier, "padding(horizontal, vertical)", horizontal, vertical);
    }

    public static ui.Modifier e(Object modifier) {
        return LayoutModifiers.with(modifier, "height(IntrinsicSize.Min)");
    }

    /** Spacer(modifier): one empty layout node. */
    public static void a(a0.n0_2 composer, ui.Modifier modifier) {
        emitLeaf(composer, new measure.MeasurePolicy("Spacer"), modifier);
    }

    /** Emits a childless layout node with its policy and modifier, in the compiled layouts' order. */
    static void emitLeaf(a0.n0_2 composer, Object policy, Object modifier) {
        composer.S();
        if (composer.P) {
            composer.k(p1.e_2.b);
        } else {
            composer.c0();
        }
        a0.k_2.q(composer, policy, p1.e_2.e);
        a0.k_2.q(composer, composer.l(), p1.e_2.d);
        a0.k_2.q(composer, Long.hashCode(composer.Q), p1.e_2.f);
        a0.k_2.o(composer, p1.e_2.g);
        a0.k_2.q(composer, modifier == null ? ui.EmptyModifier.INSTANCE : modifier, p1.e_2.c);
        composer.p(true);
    }
}
