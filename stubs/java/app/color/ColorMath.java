// Stand-in for Compose graphics' color-space transfer helpers (parametric and extended curves).
package app.color;

public final class ColorMath {
    /** Parameters of a curve: {gamma, a, b, c, d, e, f}. */
    public static final Object first = new double[]{2.4, 1 / 1.055, 0.055 / 1.055, 1 / 12.92, 0.04045, 0, 0};
    public static final Object second = first;

    /** Electro-optical: x >= d ? (a*x + b)^g + e : c*x + f. */
    public static double decode(Object params, double x) {
        double[] p = (double[]) params;
        return x >= p[4] ? Math.pow(p[1] * x + p[2], p[0]) + p[5] : p[3] * x + p[6];
    }

    /** Opto-electronic: the inverse of decode. */
    public static double encode(Object params, double x) {
        double[] p = (double[]) params;
        return x >= p[4] * p[3] ? (Math.pow(x - p[5], 1 / p[0]) - p[2]) / p[1] : (x - p[6]) / p[3];
    }

    /** decode mirrored for negative values (extended range). */
    public static double decodeExtended(Object params, double x) {
        return Math.copySign(decode(params, Math.abs(x)), x);
    }

    public static double encodeExtended(Object params, double x) {
        return Math.copySign(encode(params, Math.abs(x)), x);
    }
}
