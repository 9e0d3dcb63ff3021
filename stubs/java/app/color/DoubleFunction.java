// Stand-in for Compose graphics' DoubleFunction (a color space transfer curve), which ColorTransform implements.
package app.color;

public interface DoubleFunction {
    double applyDouble(double value);
}
