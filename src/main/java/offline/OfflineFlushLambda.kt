package offline

import androidx.compose.runtime.MutableState
import com.brivaro.app.core.offline.OfflineOperationQueue
import kotlinx.coroutines.CoroutineScope

/**
 * A sync of the offline file of operations (glue evralin `ScreenActionLambda` 20): the queued ones are
 * sent; [pendingCount] gets those still queued, and [isOnline] is false when the pass stopped on one to
 * retry (no network), true otherwise.
 */
class OfflineFlushLambda(
    private val queue: OfflineOperationQueue,
    isOnline: MutableState<*>,
    pendingCount: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val isOnline = isOnline as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    private val pendingCount = pendingCount as MutableState<Any?>

    override suspend fun invoke(scope: CoroutineScope) {
        val bilan = queue.flushOperations()
        pendingCount.value = bilan.restantes
        isOnline.value = bilan.restantes == 0
    }
}
