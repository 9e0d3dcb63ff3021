// Stand-in for Compose animation's AnimationVector1D.
package animation

class AnimationVector1D(val value: Float)
