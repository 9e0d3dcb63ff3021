// Stand-in for Compose animation's float Easing (a float transfer), which ColorTransform implements.
package app.motion;

public interface Easing {
    float applyFloat(float value);
}
