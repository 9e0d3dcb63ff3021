// Stand-in for Compose graphics' Brush companion: radial(colorStops, center, radius) and
// linear(colors, stops, start, end) build brush records; nothing is drawn.
package gradient

import geometry.Offset
import graphics.LinearGradient

object GradientBuilder {
    class RadialGradient(val colorStops: List<Pair<Float, Any?>>, val center: Offset, val radius: Float)

    fun radial(colorStops: Array<out Pair<Float, Any?>>, center: Offset, radius: Float): RadialGradient =
        RadialGradient(colorStops.toList(), center, radius)

    fun linear(
        colors: List<*>,
        stops: List<Float>? = null,
        start: Offset = Offset(0f, 0f),
        end: Offset = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    ): LinearGradient = LinearGradient(colors, stops, start, end)
}
