/*
 * Static table with one slot per InstallReason constant, filled once at class load: index 2 holds
 * 1 and every other slot holds 0.
 */
package app.settings;

import app.tv.InstallReason;

public abstract class VpnStateSwitchMap {
    public static final int[] $SwitchMap$app$tv$InstallReason;

    static {
        int[] map = new int[InstallReason.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$tv$InstallReason = map;
    }
}
