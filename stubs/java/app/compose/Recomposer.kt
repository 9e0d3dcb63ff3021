// Stand-in for the Compose runtime's Recomposer: the fields and calls RecomposeLoop.kt, ListMapper
// kind 2 and CallbackLambda kind 1 use. The renderer (app.compose.Renderer) recomposes on its own
// and does not need it.
package app.compose

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import persistentOrderedSet.PersistentOrderedSet

class Recomposer {
    @JvmField val lock = Any()
    @JvmField val stateLock = lock
    @JvmField var failure: Throwable? = null
    @JvmField var closeCause: Throwable? = null
    @JvmField val state = app.flow.StateFlowImpl(ExecutorState.Inactive)
    @JvmField val snapshotInvalidations = collection.MutableScatterSet()
    @JvmField var runnerJob: Job? = null
    @JvmField val recomposerInfo = RecomposerInfoImpl()
    @JvmField val knownCompositions = ArrayList<Composition>()

    /** Recomputes the state from the runner; no continuation ever waits for work here. */
    fun deriveStateLocked(): Any? {
        if ((state.value as ExecutorState) > ExecutorState.ShuttingDown) {
            state.updateState(null, if (runnerJob == null) ExecutorState.Inactive else ExecutorState.Idle)
        }
        return null
    }

    fun knownCompositionsLocked(): List<Composition> = ArrayList(knownCompositions)

    companion object {
        @JvmField val runningRecomposers = MutableStateFlow<Any?>(PersistentOrderedSet.EMPTY)
    }
}
