// Stand-in for the Compose runtime's Composition as RecomposeLoop.kt walks it (slotTable.slots).
package app.compose

open class Composition {
    class Slots {
        @JvmField val slots = ArrayList<Any?>()
    }

    @JvmField val slotTable = Slots()

    open fun invalidate(scope: RecomposeScopeImpl, instance: Any?): Any? = null
}
