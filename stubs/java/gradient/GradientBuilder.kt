// Stand-in for Compose graphics' Brush companion: radial(colorStops, center, radius) builds a brush
// record; nothing is drawn.
package gradient

import geometry.Offset

object GradientBuilder {
    class RadialGradient(colorStops: List<Pair<Float, Any?>>, center: Offset, radius: Float)

    fun radial(colorStops: Array<out Pair<Float, Any?>>, center: Offset, radius: Float): RadialGradient =
        RadialGradient(colorStops.toList(), center, radius)
}
