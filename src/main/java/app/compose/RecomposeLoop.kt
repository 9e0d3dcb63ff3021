/*
 * Runs a recomposer's main loop in the calling coroutine. It first registers the coroutine's Job
 * as the only runner, then hooks an apply observer into global snapshots and appends the
 * recomposer's info to a shared, lock-free ordered set. Next it invalidates every recompose scope
 * of the known compositions and suspends in ApplyChanges. The finally block disposes the observer,
 * clears the runner and removes the info again.
 */
package app.compose

import chain.EndOfChain
import snapshots.ApplyObserverHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import persistentOrderedSet.Links
import persistentOrderedSet.PersistentOrderedSet
import androidx.compose.runtime.Applier
import snapshots.Lock

suspend fun CoroutineScope.RecomposeLoop(
    recomposer: Recomposer,
    applier: Applier<*>,
    content: Composition
) {
    val context = this.coroutineContext
    val job = context[Job]
        ?: throw IllegalStateException("Current context doesn't contain Job in it: $context")
    // The checks run in order: a stored close cause is rethrown first, then a shut-down state
    // fails, then an existing runner fails. Only one loop may run per recomposer.
    synchronized(recomposer.stateLock) {
        val cause = recomposer.closeCause
        if (cause != null) throw cause
        if ((recomposer.state.value as ExecutorState) <= ExecutorState.ShuttingDown) {
            throw IllegalStateException("Recomposer shut down")
        }
        if (recomposer.runnerJob != null) {
            throw IllegalStateException("Recomposer already running")
        }
        recomposer.runnerJob = job
        if (recomposer.deriveStateLocked() != null) {
            RuntimeErrors.fail("called outside of runRecomposeAndApplyChanges")
        }
    }

    // Listen for applied snapshot changes while this loop runs.
    val applyObserver = ListMapper(recomposer, 2)
    Lock.advanceGlobalSnapshot(Lock.emptyObserver)
    synchronized(Lock.monitor) {
        Lock.applyObservers = Lock.applyObservers + applyObserver
    }
    val observerHandle = ApplyObserverHandle(applyObserver)

    // Append this recomposer's info to the shared ordered set of running recomposers.
    val running = Recomposer.runningRecomposers
    val info = recomposer.recomposerInfo
    // A new set is built from the current value, and compareAndSet is retried until no other
    // thread changed the value in between. If the info is already present, the set is unchanged
    // and the loop exits without writing.
    do {
        val current = running.value
        var updated = current as PersistentOrderedSet<RecomposerInfoImpl>
        val map = updated.hashMap
        if (!map.containsKey(info)) {
            if (updated.isEmpty()) {
                // An empty set gets info as both its first and last element, with EndOfChain on
                // both sides.
                updated = PersistentOrderedSet(info, info, map.put(info, Links(EndOfChain, EndOfChain)))
            } else {
                // Appends info by pointing the old last element's next link at info and info's
                // previous link back at it.
                val last = updated.lastElement
                val lastLinks = map[last]!!
                updated = PersistentOrderedSet(
                    updated.firstElement,
                    info,
                    map.put(last, Links(lastLinks.previous, info)).put(info, Links(last, EndOfChain))
                )
            }
        }
        if (current === updated) break
    } while (!running.compareAndSet(current, updated))

    try {
        // The list is copied under the state lock and then scanned without holding it.
        val compositions = synchronized(recomposer.stateLock) { recomposer.knownCompositionsLocked() }
        val count = compositions.size
        // Invalidate every recompose scope found in the known compositions.
        for (index in 0 until count) {
            for (slot in compositions[index].slotTable.slots) {
                val scope = slot as? RecomposeScopeImpl
                if (scope != null) {
                    // Scopes without an owner are skipped.
                    scope.owner?.invalidate(scope, null)
                }
            }
        }
        // Suspends here until the ApplyChanges block and its children finish or are cancelled.
        coroutineScope(ApplyChanges(applier, content, null, 0))
    } finally {
        // Cleanup runs on normal exit, failure and cancellation alike. The runner job is cleared
        // only if it is still this loop's job, so a newer runner is left in place.
        observerHandle.dispose()
        synchronized(recomposer.stateLock) {
            if (recomposer.runnerJob === job) {
                recomposer.runnerJob = null
            }
            if (recomposer.deriveStateLocked() != null) {
                RuntimeErrors.fail("called outside of runRecomposeAndApplyChanges")
            }
        }
        RecomposerInfoImpl.removeRunning(recomposer.recomposerInfo)
    }
}
