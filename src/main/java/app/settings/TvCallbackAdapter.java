/*
 * Adapts two kinds of deferred composable call to a function of a composer and a changed-flags
 * value. The constructor used sets kind, and the same four fields are read differently per kind.
 * Kind 0 holds a step, icon, code and modifier for TvScreensKt.PairingContent. Kind 1 holds a
 * composable lambda and its two arguments.
 */
package app.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.compose.ComposableLambdaImpl;
import app.compose.Composer;
import app.compose.NodeUpdater;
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
    public TvCallbackAdapter(ComposableLambdaImpl lambda, Object first, Object second, int changed) {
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
                Composer composerImpl = (Composer) composer;
                TvScreensKt.PairingContent(count, icon, code, modifier, composerImpl,
                    NodeUpdater.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) target;
                Composer composerImpl = (Composer) composer;
                // The stored count is converted to changed flags and bit 0 is set before the
                // lambda is called, so the lambda always receives bit 0 set.
                int changedFlags = NodeUpdater.updateChangedFlags(count) | 1;
                lambda.invoke(label, content, composerImpl, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
