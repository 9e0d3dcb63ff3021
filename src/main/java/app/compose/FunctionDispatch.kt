/*
 * Runs one of many unrelated single-argument actions, picked by the integer `kind`: releasing a
 * handle, trimming or lowercasing strings, drawing a chevron and a layered background, wrapping or
 * unwrapping animation values, notifying global write observers, masking regex matches, and
 * restoring text-styling objects from saved lists. Each branch first casts its argument to the
 * type it needs, so a wrong argument throws ClassCastException. The restore branches read fixed
 * list positions. They treat false or null as "absent" for optional entries and use !! on required
 * ones. Any kind not matched earlier falls through to the URL link restore.
 */
package app.compose

import animation.AnimationVector1D
import app.settings.AppScreens
import drawscope.DrawScope
import font.FontWeight
import geometry.Offset
import geometry.Size
import gradient.GradientBuilder
import graphics.Color
import graphics.LinearGradient
import graphics.Shadow
import input.InputEvent
import model.Entry
import node.DrawModifierNode
import snapshots.Lock
import snapshots.Observer
import style.BaselineShift
import style.StyleFlag
import style.TextDecoration
import style.TextGeometricTransform
import style.TextIndent
import text.AnnotatedString
import text.Serializers
import text.SpanRange
import text.SpanStyle
import text.TextLinkStyles
import text.TextRange
import text.UrlLink
import unit.Dp
import unit.TextUnit

class FunctionDispatch(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            // Releases the Pending argument's handle only when it has one. Like the other
            // side-effect branches, it returns Unit so that the callable always yields a value.
            0 -> {
                (p as Pending).handle?.release()
                Unit
            }
            1 -> (p as String).trim()
            2 -> {
                val scope = p as DrawScope
                // The 2.5 dp stroke is converted to pixels with the scope's density, so the line
                // is thicker in pixels on denser screens.
                val strokeWidth = with(scope) { Dp(2.5f).toPx() }
                val color = AppScreens.accentColor
                // Each endpoint is inset by half the stroke width so the stroke stays inside the
                // bounds. For example, with a 5 px stroke on a 24x24 area, the upper stroke runs
                // from (21.5, 2.5) to (2.5, 12).
                val half = strokeWidth / 2f
                // Upper stroke: top right corner to the middle of the left edge.
                scope.drawLine(
                    color = color,
                    start = Offset(scope.size.width - half, half),
                    end = Offset(half, scope.size.height / 2f),
                    strokeWidth = strokeWidth
                )
                // Lower stroke: middle of the left edge to the bottom right corner.
                scope.drawLine(
                    color = color,
                    start = Offset(half, scope.size.height / 2f),
                    end = Offset(scope.size.width - half, scope.size.height - half),
                    strokeWidth = strokeWidth
                )
                Unit
            }
            3 -> {
                val scope = p as DrawScope
                // Each stop pairs a position with a color, and the middle color is placed at 0.46
                // rather than halfway.
                val colorStops = arrayOf(
                    0.0f to AppScreens.gradientColors[0],
                    0.46f to AppScreens.gradientColors[1],
                    1.0f to AppScreens.gradientColors[2]
                )
                // Vertical background gradient over the whole area.
                scope.drawRect(
                    brush = LinearGradient(
                        colors = colorStops.map { it.second },
                        stops = colorStops.map { it.first },
                        start = Offset(0.0f, 0.0f),
                        end = Offset(0.0f, Float.POSITIVE_INFINITY)
                    )
                )
                // The three glows are painted in order over the gradient, so a later glow covers
                // an earlier one where they overlap. Every centre and extent is a fraction of the
                // current size, so the layout scales with the area.
                AppScreens.drawGlow(
                    scope,
                    Offset(scope.size.width * 0.46f, scope.size.height * 0.52f),
                    scope.size.width * 0.46875f,
                    scope.size.height * 0.6481481f,
                    Color(0xFF7E3EFF),
                    0.13f,
                    0.66f
                )
                AppScreens.drawGlow(
                    scope,
                    Offset(scope.size.width * 0.04f, scope.size.height * 0.96f),
                    scope.size.width * 0.6770833f,
                    scope.size.height * 0.787037f,
                    Color(0xFF3A6BFF),
                    0.26f,
                    0.62f
                )
                AppScreens.drawGlow(
                    scope,
                    Offset(scope.size.width * 0.8f, scope.size.height * 0.04f),
                    scope.size.width * 0.78125f,
                    scope.size.height * 0.8796296f,
                    AppScreens.accentColor,
                    0.2f,
                    0.6f
                )
                // The vignette centre sits at 32% of the height, and its radius is 1.32 times the
                // width.
                val center = Offset(scope.size.width / 2.0f, scope.size.height * 0.32f)
                val radius = scope.size.width * 1.32f
                val height = scope.size.height * 1.0f
                // Vignette: radial gradient squeezed vertically around the center.
                val drawContext = scope.drawContext
                val previousSize = drawContext.size
                drawContext.canvas.save()
                try {
                    // Scaling y by height / radius about the centre turns the circular gradient
                    // into an ellipse whose vertical reach equals the area height. For example, a
                    // 1000x800 area gives radius 1320 and a factor of about 0.606.
                    drawContext.transform.scale(1.0f, height / radius, center)
                    val vignette = GradientBuilder.radial(
                        arrayOf(0.42f to Color.Transparent, 1.0f to Color(0xB8000000)),
                        center,
                        radius
                    )
                    // The square reaches three radii from the centre in every direction, so it
                    // still covers the whole area after the vertical scale.
                    scope.drawRect(
                        brush = vignette,
                        topLeft = Offset(center.x - 3.0f * radius, center.y - 3.0f * radius),
                        size = Size(radius * 6.0f, radius * 6.0f)
                    )
                } finally {
                    // Restoring in finally keeps the scale and size from leaking into later
                    // drawing in the same scope, even when a draw call throws.
                    drawContext.canvas.restore()
                    drawContext.size = previousSize
                }
                Unit
            }
            4 -> AnimationVector1D(p as Float)
            5 -> (p as AnimationVector1D).value
            6 -> {
                (p as DrawModifierNode).invalidate()
                Unit
            }
            7 -> {
                p as InputEvent
                Unit
            }
            8 -> p
            9 -> {
                // Every global write observer is called with the argument while Lock.monitor is
                // held, so other code taking that monitor can't change observer state during the
                // calls.
                synchronized(Lock.monitor) {
                    val observers = Lock.globalWriteObservers
                    for (index in 0 until observers.size) {
                        (observers[index] as (Any?) -> Any?)(p)
                    }
                }
                Unit
            }
            10 -> {
                p as Observer
                Unit
            }
            11 -> p as Entry
            12 -> (p as String).trim().lowercase()
            // Kinds 13 to 16 behave the same way: they return the first capture group followed by
            // three asterisks, so a group of "user" gives "user***". A match with no capture group
            // throws IndexOutOfBoundsException.
            13 -> (p as MatchResult).let {
                "${it.groupValues[1]}***"
            }
            14 -> (p as MatchResult).let {
                "${it.groupValues[1]}***"
            }
            15 -> (p as MatchResult).let {
                "${it.groupValues[1]}***"
            }
            16 -> (p as MatchResult).let {
                "${it.groupValues[1]}***"
            }
            17 -> (p as MatchResult).let { it.groupValues[1] }
            // Formats the range as a half-open interval, so start 3 and end 7 give "[3, 7)".
            18 -> (p as SpanRange).let { "[${it.start}, ${it.end})" }
            19 -> {
                // The list holds four saved styles in order: normal, focused, hovered, pressed.
                // False or null restores to null, and any other value goes through the span style
                // saver.
                val parts = p as List<*>
                val restore = Serializers.spanStyleSaver.restore as (Any) -> Any?
                val first = parts[0]
                val style = if (first == false || first == null) null else restore(first) as SpanStyle?
                val second = parts[1]
                val focusedStyle = if (second == false || second == null) null else restore(second) as SpanStyle?
                val third = parts[2]
                val hoveredStyle = if (third == false || third == null) null else restore(third) as SpanStyle?
                val fourth = parts[3]
                val pressedStyle = if (fourth == false || fourth == null) null else restore(fourth) as SpanStyle?
                TextLinkStyles(style, focusedStyle, hoveredStyle, pressedStyle)
            }
            20 -> {
                val parts = p as List<*>
                val second = parts[1]
                // The optional annotations are restored before the text is checked, so a null text
                // throws only after that restore has run.
                val annotations = if (second == false || second == null) {
                    null
                } else {
                    (Serializers.annotationRangeListSaver.restore as (Any) -> Any?)(second) as List<*>?
                }
                // The text is required, and a null entry throws NullPointerException.
                val text = (parts[0] as String?)!!
                AnnotatedString(annotations, text)
            }
            21 -> TextDecoration(p as Int)
            22 -> {
                val parts = p as List<*>
                TextGeometricTransform(
                    (parts[0] as Number).toFloat(),
                    (parts[1] as Number).toFloat()
                )
            }
            23 -> {
                val parts = p as List<*>
                val restore = Serializers.textUnitSaver.restore
                // Both indents are required, and either a null entry or a null restore result
                // throws.
                val firstLine = (parts[0]?.let { restore(it) as TextUnit? })!!
                val restLine = (parts[1]?.let { restore(it) as TextUnit? })!!
                TextIndent(firstLine, restLine)
            }
            24 -> FontWeight(p as Int)
            25 -> BaselineShift(p as Float)
            26 -> {
                val parts = p as List<*>
                val start = (parts[0] as Int?)!!
                val end = (parts[1] as Int?)!!
                TextRange(start, end)
            }
            27 -> {
                val parts = p as List<*>
                // False stands for an unspecified color, an Int is read as a color value, and null
                // throws.
                val color = (parts[0]?.let { if (it == false) Color.Unspecified else Color(it as Int) })!!
                val offset = (parts[1]?.let { Serializers.offsetSaver.restore(it) as Offset? })!!
                // The blur radius must be saved as a Float; a Double or Int fails the cast.
                val blurRadius = (parts[2] as Float?)!!
                Shadow(color = color, offset = offset, blurRadius = blurRadius)
            }
            28 -> StyleFlag(p as Int)
            else -> {
                // Restores a URL link whose URL is required and whose styles are optional, with
                // false or null meaning none.
                val parts = p as List<*>
                val url = (parts[0] as String?)!!
                val second = parts[1]
                val styles = if (second == false || second == null) {
                    null
                } else {
                    (Serializers.textLinkStylesSaver.restore as (Any) -> Any?)(second) as TextLinkStyles?
                }
                UrlLink(url, styles)
            }
        }
    }
}
