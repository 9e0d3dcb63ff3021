// Stand-in for Compose UI's DrawScope: size (also packed, with its center, for Java callers),
// density (Dp.toPx) and the draw context's canvas and transform; drawing calls, Painter.draw
// included, draw nothing.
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

    /** size packed as a long (width, height), as compiled Java callers read it. */
    val packedSize: Long
        get() = (java.lang.Float.floatToRawIntBits(size.width).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(size.height).toLong() and 0xFFFFFFFFL)

    /** center packed as a long (x, y). */
    val packedCenter: Long
        get() = (java.lang.Float.floatToRawIntBits(size.width / 2f).toLong() shl 32) or
            (java.lang.Float.floatToRawIntBits(size.height / 2f).toLong() and 0xFFFFFFFFL)

    fun Dp.toPx(): Float = value * density

    /** color is a graphics.Color or a packed Long color. */
    fun drawLine(color: Any?, start: Offset, end: Offset, strokeWidth: Float = 0f) {
    }

    /** drawCircle(radius, color, center) with a packed color and center: nothing is drawn. */
    fun drawCircle(radius: Float, color: Long, center: Long) {
    }

    fun drawRect(brush: Any?, topLeft: Offset = Offset(0f, 0f), size: Size = this.size) {
    }

    companion object {
        /** Painter.draw(drawScope, size, alpha, colorFilter): nothing is drawn. */
        @JvmStatic
        fun draw(drawable: app.node.ContentDrawScope, painter: Any?, colorFilter: app.paint.ColorFilter?, alpha: Float, size: Any?, defaults: Int) {
        }
    }
}
