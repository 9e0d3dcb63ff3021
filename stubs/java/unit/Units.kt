// Stand-in for Compose UI unit's Dp and TextUnit.
package unit

data class Dp(val value: Float)

/** A text size; type is "sp", "em" or "unspecified". */
data class TextUnit(val value: Float, val type: String = "sp")
