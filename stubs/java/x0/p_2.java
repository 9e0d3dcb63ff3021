// Stand-in for Compose graphics' Color.copy(alpha = ..) on a packed long.
package x0;

public final class p_2 {
    public static long a(long color, float alpha) {
        long a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return (color & 0x00FFFFFFFFFFFFFFL) | (a << 56);
    }
}
