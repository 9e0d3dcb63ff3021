// Stand-in for Compose graphics' brushes and Shadow: plain records of what would be drawn.
package graphics

import geometry.Offset

/** Linear gradient brush; colors are Color objects or packed Long colors. */
class LinearGradient(
    val colors: List<*>,
    val stops: List<Float>? = null,
    val start: Offset = Offset(0f, 0f),
    val end: Offset = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
)

class Shadow(
    val color: Color = Color.Unspecified,
    val offset: Offset = Offset(0f, 0f),
    val blurRadius: Float = 0f
)
