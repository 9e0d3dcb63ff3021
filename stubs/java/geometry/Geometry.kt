// Stand-in for Compose UI geometry's Offset and Size (plain Kotlin values; nothing is measured).
package geometry

data class Offset(val x: Float, val y: Float)

data class Size(val width: Float, val height: Float)
