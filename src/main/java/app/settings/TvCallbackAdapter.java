package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two behaviours chosen by kind, sharing fields: count is the step for kind 0 and the caller's
 * changed flags for kind 1.
 */
public final class TvCallbackAdapter implements Function2 {
    public final Object target;
    public final Object label;
    public final Object content;
    public final int count;
    public final int kind; // 0 = PairingContent delegate, 1 = composable lambda call

    // PairingContent delegate
    public TvCallbackAdapter(int step, graphics.ImageBitmap statusIcon, String code, ui.Modifier modifier, int flags) {
        kind = 0;
        this.count = step;
        target = statusIcon;
        label = code;
        content = modifier;
    }

    // Invokes a composable lambda with two arguments
    public TvCallbackAdapter(k0.e_2 lambda, Object first, Object second, int changed) {
        kind = 1;
        target = lambda;
        label = first;
        content = second;
        count = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                graphics.ImageBitmap icon = (graphics.ImageBitmap) target;
                String code = (String) label;
                ui.Modifier modifier = (ui.Modifier) content;
                a0.n0_2 composerImpl = (a0.n0_2) composer;
                TvScreensKt.PairingContent(count, icon, code, modifier, composerImpl,
                    a0.k_2.r(1));
                return Unit.INSTANCE;
            }
            // Every kind other than 0 lands here; the constructors set only 0 or 1.
            default: {
                k0.e_2 lambda = (k0.e_2) target;
                a0.n0_2 composerImpl = (a0.n0_2) composer;
                // Bit 1 is always added to the converted flags.
                int changedFlags = a0.k_2.r(count) | 1;
                lambda.h(label, content, composerImpl, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
