// Stand-in for Compose graphics' brushes and Shadow: plain records of what would be drawn.
package graphics

import geometry.Offset

/** Linear gradient brush; colors are Color objects or packed Long colors. */
class LinearGradient(colors: List<*>, stops: List<Float>?, start: Offset, end: Offset)

class Shadow(color: Color, offset: Offset, blurRadius: Float)
