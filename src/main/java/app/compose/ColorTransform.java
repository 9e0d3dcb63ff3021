/*
 * Numeric transforms selected by kind: applyFloat returns its input unchanged for every kind,
 * applyDouble is the identity for kinds 0 to 3 and above 9, kinds 4 and 5 are a pair of inverse
 * piecewise curves, and kinds 6 to 9 delegate to ColorMath; cancel does nothing.
 */
package app.compose;

import app.motion.Easing;
import app.color.DoubleFunction;
import app.color.ColorMath;

public final class ColorTransform implements Cancellable, Easing, DoubleFunction {
    public final int kind;

    public ColorTransform(int kind) {
        this.kind = kind;
    }

    @Override
    public final float applyFloat(float value) {
        return value;
    }

    @Override
    public final double applyDouble(double f) {
        switch (this.kind) {
            case 0:
                return f;
            case 1:
                return f;
            case 2:
                return f;
            case 3:
                return f;
            case 4:
                // Works on the magnitude and restores the sign with copySign, so negative inputs
                // mirror positive ones; below the threshold a linear segment is used, so 0 maps to
                // 0.
                double sign = f < 0.0d ? -f : f;
                if (sign >= 0.0031308049535603718d) {
                    // At 1 this gives (1 - 0.0521...) / 0.9478... = 1, and kind 5 maps 1 back to
                    // 1, so each kind undoes the other.
                    return Math.copySign((Math.pow(sign, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d, f);
                }
                return Math.copySign(sign / 0.07739938080495357d, f);
            case 5:
                double sign2 = f < 0.0d ? -f : f;
                if (sign2 >= 0.04045d) {
                    return Math.copySign(Math.pow(0.9478672985781991d * sign2 + 0.05213270142180095d, 2.4d), f);
                }
                return Math.copySign(0.07739938080495357d * sign2, f);
            case 6:
                return ColorMath.encode(ColorMath.first, f);
            case 7:
                return ColorMath.decode(ColorMath.first, f);
            case 8:
                return ColorMath.encodeExtended(ColorMath.second, f);
            case 9:
                return ColorMath.decodeExtended(ColorMath.second, f);
            default:
                return f;
        }
    }

    @Override
    public final void cancel() {
    }
}
