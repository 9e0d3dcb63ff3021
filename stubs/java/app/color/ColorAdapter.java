// Stand-in for Compose graphics' DoubleFunction (a color space transfer curve), under the name ColorTransform implements.
package app.color;

public interface ColorAdapter {
    double applyDouble(double value);
}
