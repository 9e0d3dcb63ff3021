// Stand-in for Compose text style values (plain Kotlin values).
package style

import unit.TextUnit

class BaselineShift(multiplier: Float)

/** A style flag value class (e.g. FontStyle / FontSynthesis), over an Int. */
class StyleFlag(value: Int)

class TextDecoration(mask: Int)

class TextGeometricTransform(scaleX: Float, skewX: Float)

class TextIndent(firstLine: TextUnit, restLine: TextUnit)
