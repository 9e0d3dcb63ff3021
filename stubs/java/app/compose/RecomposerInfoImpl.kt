// Stand-in for the Compose runtime's RecomposerInfoImpl and the removal from the running set.
package app.compose

import persistentOrderedSet.PersistentOrderedSet

class RecomposerInfoImpl {
    companion object {
        @JvmStatic
        fun removeRunning(info: RecomposerInfoImpl) {
            val running = Recomposer.runningRecomposers
            do {
                val current = running.value as PersistentOrderedSet<*>
                val updated = current.minus(info)
                if (updated === current) return
            } while (!running.compareAndSet(current, updated))
        }
    }
}
