// Stand-in for Compose UI unit's Dp and TextUnit.
package unit

class Dp(val value: Float)

/** A text size; type is "sp", "em" or "unspecified". */
class TextUnit(value: Float, type: String = "sp")
