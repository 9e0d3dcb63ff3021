// Stand-in for Compose text style values (plain Kotlin values).
package style

import unit.TextUnit

data class BaselineShift(val multiplier: Float)

/** A style flag value class (e.g. FontStyle / FontSynthesis), over an Int. */
data class StyleFlag(val value: Int)

data class TextDecoration(val mask: Int)

data class TextGeometricTransform(val scaleX: Float = 1f, val skewX: Float = 0f)

data class TextIndent(val firstLine: TextUnit, val restLine: TextUnit)
