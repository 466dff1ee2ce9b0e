package app.mapping

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** Suspend jusqu'à la fermeture du canal de [ProducerScope], puis exécute l'action (aussi en cas d'annulation). */
internal object ProducerAwaitClose {
    suspend fun awaitCloseOrRun(
        scope: ProducerScope<*>, action: () -> Unit
    ) {
        // Must be called from the producer's own coroutine, whose Job is the scope itself.
        check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
        try {
            // Reprend la coroutine à la fermeture du canal.
            suspendCancellableCoroutine<Unit> { cont ->
                scope.invokeOnClose { cont.resume(Unit) }
            }
        } finally {
            // Runs once the channel closes and also when the wait is cancelled, so the action
            // always happens.
            action()
        }
    }
}
