// Stand-in for Compose animation's float easing/transfer interface, under the name ColorTransform implements.
package app.motion;

public interface ColorSpace {
    float applyFloat(float value);
}
