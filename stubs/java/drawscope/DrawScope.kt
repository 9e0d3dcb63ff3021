// Stand-in for Compose UI's DrawScope: size, density (Dp.toPx) and the draw context's canvas and
// transform; drawing calls draw nothing.
package drawscope

import geometry.Offset
import geometry.Size
import unit.Dp

open class DrawScope(size: Size = Size(0f, 0f), private val density: Float = 1f) {
    class Canvas {
        private var saveCount = 0

        fun save() {
            saveCount++
        }

        fun restore() {
            if (saveCount > 0) saveCount--
        }
    }

    class Transform {
        fun scale(scaleX: Float, scaleY: Float, pivot: Offset) {
        }
    }

    class DrawContext(var size: Size) {
        val canvas = Canvas()
        val transform = Transform()
    }

    val drawContext = DrawContext(size)

    val size: Size
        get() = drawContext.size

    fun Dp.toPx(): Float = value * density

    /** color is a graphics.Color or a packed Long color. */
    fun drawLine(color: Any?, start: Offset, end: Offset, strokeWidth: Float = 0f) {
    }

    fun drawRect(brush: Any?, topLeft: Offset = Offset(0f, 0f), size: Size = this.size) {
    }
}
