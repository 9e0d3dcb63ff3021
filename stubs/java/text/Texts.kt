// Stand-in for Compose text's AnnotatedString, spans, links and their savers (restore only).
package text

import geometry.Offset
import unit.TextUnit

class SpanStyle(values: List<*>)

/** An annotation range of an AnnotatedString. */
class SpanRange(item: Any?, val start: Int, val end: Int, tag: String)

class AnnotatedString(annotations: List<*>?, @JvmField val text: String) {
    constructor(text: String) : this(null, text)

    override fun toString(): String = text
}

class TextLinkStyles(style: SpanStyle?, focusedStyle: SpanStyle?, hoveredStyle: SpanStyle?, pressedStyle: SpanStyle?)

class TextRange(start: Int, end: Int)

class UrlLink(url: String, styles: TextLinkStyles?)

/** The savers text state uses; each restores a value from what was saved (a list or a number). */
object Serializers {
    class Saver(val restore: (Any) -> Any?)

    @JvmField
    val spanStyleSaver = Saver { SpanStyle(it as? List<*> ?: listOf(it)) }

    @JvmField
    val annotationRangeListSaver = Saver { saved ->
        (saved as List<*>).map { entry ->
            val parts = entry as List<*>
            SpanRange(parts[0], parts[1] as Int, parts[2] as Int, parts.getOrNull(3) as? String ?: "")
        }
    }

    @JvmField
    val textUnitSaver = Saver { saved ->
        if (saved is List<*>) TextUnit((saved[0] as Number).toFloat(), saved.getOrNull(1)?.toString() ?: "sp")
        else TextUnit((saved as Number).toFloat())
    }

    @JvmField
    val offsetSaver = Saver { saved ->
        if (saved == false) Offset(Float.NaN, Float.NaN)
        else (saved as List<*>).let { Offset((it[0] as Number).toFloat(), (it[1] as Number).toFloat()) }
    }

    @JvmField
    val textLinkStylesSaver = Saver { saved ->
        val parts = saved as List<*>
        val styles = parts.map { if (it == null || it == false) null else spanStyleSaver.restore(it) as SpanStyle? }
        TextLinkStyles(styles.getOrNull(0), styles.getOrNull(1), styles.getOrNull(2), styles.getOrNull(3))
    }
}
