package app.settings;

import app.compose.Composer;
import java.util.Arrays;

public final class TvNumberBadge implements p4.e_2 {
    public final int $number;
    public final boolean $highlighted;

    public TvNumberBadge(int number, boolean highlighted) {
        this.$number = number;
        this.$highlighted = highlighted;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Skipped only when (changed & 3) == 2.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            // Zero-padded to two digits: 7 → "07", 123 → "123", -5 → "-5".
            String text = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf($number)}, 1));
            long fontSize = Dimens.Size13;
            c2.k_2 fontStyle = c2.k_2.f;
            // Highlighted badges use AccentBlue, others AccentPurple.
            x.s_2.b(text, null, $highlighted ? AppScreens.AccentBlue : AppScreens.AccentPurple, fontSize, fontStyle,
                    c2.p_2.c, 0L, null, 0L, 0, false, 0, 0, null, composer, 1572864, 0, 261930);
        } else {
            composer.skipToGroupEnd();
        }
        return c4.n_2.a;
    }
}
