// Stand-in for Compose graphics' Color. Java callers hold colors as packed longs (ARGB in the high
// 32 bits, sRGB); Kotlin callers use Color(0xAARRGGBB) / Color(int) objects wrapping the same long.
package graphics;

public final class Color {
    public static final Color Transparent = new Color(0L);
    public static final Color Unspecified = new Color(16L, true);
    /** White, as a packed long. */
    public static final long baseColor = 0xFFFFFFFF00000000L;

    public final long value;

    public Color(long argb) {
        this.value = (argb & 0xFFFFFFFFL) << 32;
    }

    public Color(int argb) {
        this((long) argb & 0xFFFFFFFFL);
    }

    private Color(long packed, boolean unused) {
        this.value = packed;
    }

    /** Color(argb) as a packed long. */
    public static long fromArgb(long argb) {
        return new Color(argb).value;
    }

    /** Color.copy(alpha = ..) on a packed long. */
    public static long copy(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00FFFFFFFFFFFFFFL) | (a << 56);
    }

    /** "Color(r, g, b, a, sRGB IEC61966-2.1)" with components in 0..1. */
    public static Object format(long packed) {
        int argb = (int) (packed >>> 32);
        return "Color(" + ((argb >> 16 & 0xFF) / 255f) + ", " + ((argb >> 8 & 0xFF) / 255f) + ", "
                + ((argb & 0xFF) / 255f) + ", " + ((argb >>> 24) / 255f) + ", sRGB IEC61966-2.1)";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return (String) format(value);
    }
}
