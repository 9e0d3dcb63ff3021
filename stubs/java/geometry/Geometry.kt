// Stand-in for Compose UI geometry's Offset and Size (plain Kotlin values; nothing is measured).
package geometry

class Offset(val x: Float, val y: Float)

class Size(val width: Float, val height: Float)
