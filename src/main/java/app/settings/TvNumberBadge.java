/*
 * Composable body that shows a number as at least two digits of semibold monospace text at Size13.
 * It uses AccentBlue when highlighted and AccentPurple otherwise.
 */
package app.settings;

import app.compose.Composer;
import java.util.Arrays;
import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class TvNumberBadge implements Function2 {
    public final int $number;
    public final boolean $highlighted;

    public TvNumberBadge(int number, boolean highlighted) {
        this.$number = number;
        this.$highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Bit 0 of changed is the forced flag, and the body may be skipped only when the low two
        // bits equal 2.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Zero-pads to width 2: 7 gives "07", 123 stays "123" and -5 stays "-5".
            String text = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf($number)}, 1));
            long fontSize = Dimens.Size13;
            font.FontWeight fontStyle = font.FontWeight.semiBold;
            material.TextKt.text(text, null, $highlighted ? AppScreens.AccentBlue : AppScreens.AccentPurple, fontSize, fontStyle,
                    font.FontFamily.monospace, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 261930);
        } else {
            // Without a redraw, the text emitted earlier is kept as it was.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
